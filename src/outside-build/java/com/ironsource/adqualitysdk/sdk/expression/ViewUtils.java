package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helpers for finding views in an activity's window. Every method is static, and the
 * searches add results to a list the caller supplies.
 */
public final class ViewUtils {

    /**
     * One Rect is shared by every call to isVisibleOnScreen. Calls must therefore stay on one
     * thread, normally the UI thread, or they overwrite each other's bounds.
     */
    private static Rect scratchRect = new Rect();

    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Returns the first match or null. The view with viewId is tried first, then the whole window
     * hierarchy. The namespace filter applies only to descendants, not to the view looked up by
     * id.
     */
    public static <E extends View> E findFirstView(Activity activity, Class<E> viewClazz, int viewId, List<String> excludedClazz, String namespace) {
        List<E> collect = new ArrayList<>();
        searchViews(activity, viewClazz, viewId, namespace, true, false, null, excludedClazz, collect);
        E result = null;
        if (collect.size() > 0) {
            result = collect.get(0);
        }

        return result;
    }

    public static <E extends View> void collectViews(Activity activity, Class<E> viewClazz, boolean recursive,
                                                     List<Integer> ids, List<String> excludedClazz, List<E> collect) {
        // A viewId of -1 skips the id lookup and goes straight to the window-wide traversal. A
        // null namespace disables the class-name prefix filter.
        searchViews(activity, viewClazz, -1, null, false, recursive, ids, excludedClazz, collect);
    }

    /**
     * Helper function to find targeted views in an activity.
     * @param <E> the generic View type we are searching for
     * @param activity the activity we are searching in
     * @param viewClazz the class name of the target view
     * @param viewId the id of the view or -1 to ignore
     * @param namespace the namespace of the target view class name
     * @param findFirst if we should stop after finding the first match
     * @param recursive if the children of a matching view should be searched as well
     * @param ids a list of specified view ids to filter
     * @param excludedClasses a list of specified classes to exclude
     * @param collect a collection of the found views that match the specified criteria
     */
    public static <E extends View> void searchViews(Activity activity, Class<E> viewClazz, int viewId, String namespace, boolean findFirst, boolean recursive, List<Integer> ids, List<String> excludedClasses, List<E> collect) {

        // -1 is the sentinel for "no id", so a real id of -1 cannot be targeted through this path.
        if (viewId != -1) {
            View fromViewTree = activity.findViewById(viewId);

            // isInstance returns false for null. When the id is not in the tree, this check and
            // the child search below both do nothing and the window search runs instead.
            if (viewClazz.isInstance(fromViewTree)) {
                collect.add((E) fromViewTree);
                if (findFirst) {
                    return;
                }
            }

            collectMatchingChildren(fromViewTree, viewClazz, namespace, findFirst, recursive, ids, excludedClasses, collect);
            // Without findFirst, the id subtree is collected here and again by the root traversal
            // below, so the same view can appear twice in collect.
            if (collect.size() > 0 && findFirst) {
                return;
            }
        }

        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            searchFromRoot(content, viewClazz, namespace, findFirst, recursive, ids, excludedClasses, collect);
        }
    }

    /**
     * Helper function to traverse a view hierarchy to find targeted views.
     * @param <E> the generic View type we are searching for
     * @param content a view whose topmost ancestor is searched from
     * @param viewClazz the class name of the target view
     * @param namespace the namespace of the target view class name
     * @param findFirst if we should stop after finding the first match
     * @param recursive if the children of a matching view should be searched as well
     * @param ids a list of specified view ids to filter
     * @param excludedClasses a list of specified classes to exclude
     * @param collect a collection of the found views that match the specified criteria
     */
    private static <E extends View> void searchFromRoot(View content, Class<E> viewClazz, String namespace, boolean findFirst, boolean recursive, List<Integer> ids, List<String> excludedClasses, List<E> collect) {
        View current = content;

        // Climbs while the parent is a ViewGroup. The first parent that is not one, such as the
        // window's view root, ends the climb, so current is the topmost View.
        while (current.getParent() != null && current.getParent() instanceof ViewGroup) {
            current = (View) current.getParent();
        }

        // Only descendants of the root are tested, never the root view itself.
        collectMatchingChildren(current, viewClazz, namespace, findFirst, recursive, ids, excludedClasses, collect);
    }

    public static <E extends View> E findFirstMatch(View rootView, Class<E> clazz, boolean recursive) {
        E match = null;
        List<E> collect = new ArrayList<>();
        // Null ids and null exclusions mean no id filter and no class exclusion.
        collectMatchingViews(rootView, clazz, true, recursive, null, null, collect);
        if (!collect.isEmpty()) {
            match = collect.get(0);
        }

        return match;
    }

    public static <E extends View> void collectMatchingViews(View rootView, Class<E> clazz, boolean findFirst, boolean recursive, List<Integer> ids, List<String> excludedClazz, List<E> collect) {
        collectMatchingChildren(rootView, clazz, null, findFirst, recursive, ids, excludedClazz, collect);
    }

    /**
     * Helper function to collect all children in a view hierarchy that match the given parameters.
     * @param rootView the root view to search from
     * @param clazz the class we are filtering the subcollection on
     * @param classNamespace the namespace of the target filter class name
     * @param findFirst if we should stop after finding the first match
     * @param recursive if the children of a matching view should be searched as well
     * @param ids a list of specified view ids to filter
     * @param excludedClazz a list of specified classes to exclude
     * @param collect a collection of the found views that match the specified criteria
     */
    public static <E extends View> void collectMatchingChildren(View rootView, Class<E> clazz, String classNamespace, boolean findFirst, boolean recursive, List<Integer> ids, List<String> excludedClazz, List<E> collect) {
        // Views that are not ViewGroups have no children, so nothing is collected for them.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);

                // The search is depth-first in child order. With findFirst, the first result is
                // the earliest match in that order.
                if (matchesView(child, clazz, classNamespace, ids, excludedClazz)) {
                    // Add the matching child and terminate if we only need the first result.
                    collect.add((E) child);
                    // This return leaves only the current level. Parent levels stop because of the
                    // size check in the non-matching branch.
                    if (findFirst) {
                        return;
                    }

                    // We still need to recur into this child if deeper children are needed.
                    if (recursive) {
                        // A match's own descendants are searched only when recursive is set.
                        // Otherwise matches nested inside a match are skipped.
                        collectMatchingChildren(child, clazz, classNamespace, findFirst, recursive, ids, excludedClazz, collect);
                    }
                } else {
                    // The current child doesn't match our criteria, so keep searching.
                    collectMatchingChildren(child, clazz, classNamespace, findFirst, recursive, ids, excludedClazz, collect);

                    // If we found our first instance below, terminate.
                    if (collect != null && collect.size() > 0 && findFirst) {
                        // collect is not cleared here. If the caller passes a list that already
                        // holds items, findFirst stops after the first subtree that is not a
                        // match.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Helper function to run a list of filters on a given view.
     * @param view the view to check if it matches the provided filters
     * @param clazz the class we are filtering the view on (should be a super class of the view)
     * @param classNamespace the namespace of the target filter class name
     * @param ids a list of specified view ids to filter
     * @param excludedClazz a list of specified classes to exclude
     * @return if all of the provided filters were satisfied by the view
     */
    public static <E extends View> boolean matchesView(View view, Class<E> clazz, String classNamespace, List<Integer> ids, List<String> excludedClazz) {
        // Start with the class check
        boolean matches = clazz.isInstance(view);

        // Check if id(s) were provided for validation.
        if (!isNullOrEmpty(ids)) {
            // A null or empty id list means no id filter. A view without an id reports View.NO_ID,
            // which has to be listed explicitly to match.
            matches = matches && ids.contains(view.getId());
        }

        // Check if the view is in the excluded list.
        matches = matches && !isExcludedClass(excludedClazz, view);

        // Check to see if the subclass is in the provided namespace.
        if (classNamespace != null) {
            // The namespace is a plain prefix of the runtime class name, so "com.a" also matches
            // classes in "com.ab".
            matches = matches && view.getClass().getName().startsWith(classNamespace);
        }

        return matches;
    }

    // Generic null or empty helper for lists.
    private static boolean isNullOrEmpty(List<?> list) {
        return (null == list || list.isEmpty());
    }

    // Simple helper to check whether or not a view is an excluded class.
    private static boolean isExcludedClass(List<String> excludedClazz, View view) {
        // Exclusion compares exact fully qualified class names, so subclasses of an excluded class
        // are not excluded.
        return excludedClazz != null && excludedClazz.contains(view.getClass().getName());
    }

    /**
     * Exhausts a view's parent until it has found the root.
     * @param view initial view to act as the starting point
     * @return root view of provided view
     */
    public static View getRootView(View view) {
        View root;
        // Stops at the first parent that is not a View. A detached view is returned as its own
        // root.
        for (root = view; root.getParent() instanceof View; ) {
            ViewParent rootParent = root.getParent();
            root = (View) rootParent;
        }
        return root;
    }

    /**
     * Traverse the parent of the provided view to find the activity
     * @param view the view to start from
     * @return the activity of the view if found
     */
    public static Activity getActivityFromView(View view) {
        if (view == null) {
            return null;
        }

        View ancestor = view;
        // 1. Reach the ancestor
        while (ancestor.getId() != android.R.id.content && ancestor.getParent() instanceof View) {
            ViewParent parent = ancestor.getParent();
            ancestor = (View) parent;
        }

        // 2. Find the activity from that ancestor context
        Activity result = null;
        Context context = ancestor.getContext();
        // Views often carry a wrapped context, for example a theme wrapper. The chain is unwrapped
        // until an Activity or a context that is not a ContextWrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                result = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        // 3. Attempt to find the activity using the context of the content view below the given view.
        if (result == null && view != null) {
            // This covers a start view that sits above the content view, such as a decor view. In
            // that case the climb above never passes through the content view.
            View contentView = view.findViewById(android.R.id.content);
            if (contentView != null && contentView.getContext() instanceof Activity) {
                result = (Activity) contentView.getContext();
            }
        }

        return result;
    }

    public static boolean isVisibleOnScreen(View view) {
        boolean isVisible = false;
        view.getHitRect(scratchRect);
        // True when some part of the view is not clipped away by its ancestors. Views drawn over
        // it and transparency are not considered.
        if (view.getGlobalVisibleRect(scratchRect)) {
            isVisible = true;
        }


        return isVisible;
    }
}
