/*
 * Exposes the help list as LiveData built from the cached localization, with up to four items,
 * each kept only if its localized title is non-blank. A mediator merges two sources, the localized
 * items and the last item reported as tapped. It posts a Container whose callback feeds taps back
 * into the expanded source.
 */
package app.main.ui.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.main.base.BaseViewModel
import app.main.utils.cache.Cache
import com.google.gson.Gson

class HelpViewModel(gson: Gson, cache: Cache) : BaseViewModel(gson) {

    private val expanded = MutableLiveData<HelpItem>()
    private val localization = cache.localization
    private val items = Transformations.map(localization) { loc ->
        buildList {
            add(id = 1, title = loc?.txtHelpTitle1, desc = loc?.txtHelpDescription1 ?: "")
            add(id = 2, title = loc?.txtHelpTitle2, desc = loc?.txtHelpDescription2 ?: "")
            add(id = 3, title = loc?.txtHelpTitle3, desc = loc?.txtHelpDescription3 ?: "")
            add(id = 4, title = loc?.txtHelpTitle4, desc = loc?.txtHelpDescription4 ?: "")
        }
    }

    val helpItemLiveData: LiveData<Container> = MediatorLiveData<Container>()

    /**
     * Expansion is matched by title. Tapping a collapsed item expands it and collapses the others,
     * while tapping the expanded item collapses all of them. For example, tapping item 2 and then
     * item 2 again leaves no item expanded.
     */
    init {
        (helpItemLiveData as MediatorLiveData<Container>).addSource(items) {
            (helpItemLiveData as MediatorLiveData<Container>).postValue(
                Container(
                    helpItems = it.map { item ->
                        if (item.title == expanded.value?.title) item.copy(isExpanded = !item.isExpanded) else item.copy(isExpanded = false) },
                    onHelpItemExpanded = { help -> expanded.postValue(help) }
            ))
        }

        (helpItemLiveData as MediatorLiveData<Container>).addSource(expanded) { item ->
            helpItemLiveData.value?.helpItems?.map { i ->
                if (i.title == item.title) i.copy(isExpanded = !i.isExpanded) else i.copy(isExpanded = false) }
                ?.let { list -> (helpItemLiveData as MediatorLiveData<Container>).postValue(
                    Container( helpItems = list, onHelpItemExpanded = { help -> expanded.postValue(help) }
                ))
            }
        }
    }
}
