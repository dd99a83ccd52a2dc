/*
 * Collects a name, an email and a message, checks them in a fixed order, and sends them to the
 * server as a new support ticket through AppContext.api. onCreate calls initViews, which binds the
 * three inputs and the two click targets, applies the configured colour, and walks the layout so
 * that touching anything other than a text field hides the keyboard. A tap on send runs the checks
 * in onClick, and only when all of them pass does it call submitTicket, which enqueues the request
 * and shows a loading state. On success a dialog that cannot be cancelled closes the screen; any
 * other outcome shows an error and leaves the form filled in.
 */
package com.teldetro.katana.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldetro.katana.AppContext;
import com.teldetro.katana.AppResources;
import com.teldetro.katana.utils.DialogUtils;
import com.teldetro.katana.models.RequestModels.CreateTicketRequestModel;
import com.teldetro.katana.models.ResponseModels.CreateTicketResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTicketActivity extends BaseActivity implements View.OnClickListener{

    private EditText nameInput;
    private EditText messageInput;
    private EditText emailInput;

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_create_ticket);

        initViews();
    }

    private void initViews() {
        nameInput = (EditText) findViewById(AppResources.id.etTicketName);
        messageInput = (EditText) findViewById(AppResources.id.etTicketMessage);
        emailInput = (EditText) findViewById(AppResources.id.etTicketEmail);

        Button button = (Button) findViewById(AppResources.id.btnCreateSend);
        button.setOnClickListener(this);

        ImageView backImageView = (ImageView) findViewById(AppResources.id.ivCreateBack);
        backImageView.setOnClickListener(this);

        int colorFirst = AppContext.config.getColorFirst();
        // Zero means no colour is configured, and the default layout colours are kept. The value
        // is passed to ContextCompat.getColor, so it is a colour resource id, not a colour.
        if (colorFirst != 0) {
            int color = ContextCompat.getColor(this, colorFirst);

            Toolbar toolbar = (Toolbar) findViewById(AppResources.id.toolbarCreateTicket);
            toolbar.setBackgroundColor(color);

            // The send button's background must be a GradientDrawable in the layout, or this cast
            // throws.
            GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
            gradientDrawable.setColor(color);
        }

        // Starts the recursive touch setup at the root layout so every descendant is covered.
        setupUI(findViewById(AppResources.id.llBackground));

    }

    @Override
    public void onClick(View view) {
        // The checks run in this order and only the first failure is shown: empty name, empty
        // email, empty message, email format, message shorter than 3, name shorter than 3. For
        // example, with name "Al", a valid email and message "ok", the short-message notice
        // appears and the short-name one never does.
        if (view.getId() == AppResources.id.btnCreateSend) {

            if (nameInput.getText().toString().trim().length() == 0) {
                DialogUtils.showMessage(this, getString(AppResources.string.contact_empty_fullname));
            } else if(emailInput.getText().toString().trim().length() == 0) {
                DialogUtils.showMessage(this, getString(AppResources.string.contact_empty_email));
            } else if(messageInput.getText().toString().trim().length() == 0) {
                DialogUtils.showMessage(this, getString(AppResources.string.contact_empty_message));
            } else if(!isValidEmail(emailInput.getText().toString().trim())) {
                DialogUtils.showMessage(this, getString(AppResources.string.contact_invalid_email));
            } else if(messageInput.getText().toString().trim().length() < 3) {
                DialogUtils.showMessage(this, getString(AppResources.string.contact_short_message));
            } else if(nameInput.getText().toString().trim().length() < 3) {
                DialogUtils.showMessage(this, getString(AppResources.string.contact_short_fullname));
            } else {
                submitTicket();
            }
        }

        // This is a separate if, not an else, so each tap is matched against both ids.
        if (view.getId() == AppResources.id.ivCreateBack) {
            finish();
        }
    }

    /**
     * The fields are sent as typed, with surrounding spaces kept; only the checks in onClick trim
     * them.
     */
    public void submitTicket(){
        showLoading();

        CreateTicketRequestModel requestModel = new CreateTicketRequestModel();
        requestModel.setToken(AppContext.config.getToken());
        requestModel.setEmail(emailInput.getText().toString());
        requestModel.setMessage(messageInput.getText().toString());
        requestModel.setName(nameInput.getText().toString());

        Call<CreateTicketResponseModel> request = AppContext.api.createTicket(requestModel, AppContext.config.getHeaders());
        request.enqueue(new Callback<CreateTicketResponseModel>() {
            @Override
            public void onResponse(Call<CreateTicketResponseModel> call, Response<CreateTicketResponseModel> response) {
                // Retrofit gives a null body for non-2xx responses, so HTTP errors and server-side
                // refusals both fall into the else branch.
                if (response.body() != null && response.body().isSuccess()) {
                    hideLoading();

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreateTicketActivity.this);
                    alertDialogBuilder.setTitle(AppResources.string.contact_us);
                    alertDialogBuilder.setMessage(getString(AppResources.string.success_new_task));
                    // Without a cancel option, the only way out of the dialog is the OK button,
                    // which finishes the activity.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(AppResources.string.intro_okbutton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    hideLoading();
                    DialogUtils.showMessage(CreateTicketActivity.this, getString(AppResources.string.error_defaultType_message));
                }
            }

            @Override
            public void onFailure(Call<CreateTicketResponseModel> call, Throwable t) {
                // The form stays open, as for a refused ticket, so the user can send again.
                DialogUtils.showMessage(CreateTicketActivity.this, getString(AppResources.string.error_defaultType_message));
                hideLoading();
            }
        });
    }

    /**
     * The focused view is needed for its window token; with no focus, or on Android 9 and above,
     * the method returns without doing anything.
     */
    public static void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // The keyboard is only hidden explicitly below Android 9
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // Hides the keyboard when any view other than an input field is touched
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            // This replaces any touch listener the view already had. Returning false lets the
            // touch go on to the view's own click or scroll handling after the keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(CreateTicketActivity.this);
                    return false;
                }
            });
        }

        // Recursion reaches nested groups, so input fields deep in the tree are skipped while
        // their siblings still get the listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
