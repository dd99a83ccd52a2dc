/*
 * Handles selection changes on one custom select-box field of the add-ticket form. It keeps the
 * fragment's params map in step with the choice, keyed by the name of the field at index in
 * customSelectBoxField, and restyles the selected text, view and card using the fragment's
 * edit-text style model. Position 0 removes the entry, and any other position stores that option's
 * value as a text/plain request body.
 */
package com.teldetro.desk360.view.fragment

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.teldetro.desk360.helper.SelectBoxViewGroup
import com.teldetro.desk360.helper.setStroke
import com.teldetro.desk360.modelv2.Desk360CustomFields
import com.teldetro.desk360.modelv2.Desk360Options

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SelectBoxItemSelectedListener (private val spinnerItem: SelectBoxViewGroup,
                                     private val fragment: Desk360AddNewTicketFragment,
                                     private val optionsList: ArrayList<Desk360Options>,
                                     private val index: Int
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 is treated as the unselected placeholder, so it gets the normal input colour
        // and any earlier choice is dropped from params.
        if (position == 0) {
            // The field name goes through string interpolation, so a null name becomes the key
            // "null".
            fragment.params.remove("${(fragment.customSelectBoxField[index] as Desk360CustomFields).name}")
            (spinnerItem.holder.selectBox?.selectedView as TextView).setTextColor(
                Color.parseColor(fragment.editTextStyleModel.form_input_color)
            )
            // Style id 3 is the only one that also recolours the background, card and border;
            // other styles change just the text colour.
            if (fragment.editTextStyleModel.form_style_id == 3) {
                view?.setBackgroundColor(
                    Color.parseColor(
                        fragment.editTextStyleModel.form_input_background_color
                    )
                )
                fragment.editTextStyleModel.form_input_border_color?.let {
                    spinnerItem.holder.shadowBorder?.setStroke(it) }
                spinnerItem.holder.selectBoxCardView?.setCardBackgroundColor(
                    Color.parseColor(fragment.editTextStyleModel.form_input_background_color)
                )
            }
        } else {
            (spinnerItem.holder.selectBox?.selectedView as TextView).setTextColor(
                Color.parseColor(fragment.editTextStyleModel.form_input_focus_color))
            // optionsList is indexed by the spinner position directly, so its entry 0 lines up
            // with the placeholder; for example, position 2 stores optionsList[2].value.
            val options = optionsList.get(position)
            val optionsValue = "${options.value}".toRequestBody("text/plain".toMediaTypeOrNull())
            fragment.params["${(fragment.customSelectBoxField[index] as Desk360CustomFields).name}"] = optionsValue
            if (fragment.editTextStyleModel.form_style_id == 3) {
                fragment.editTextStyleModel.form_input_focus_border_color?.let {
                    spinnerItem.holder.shadowBorder?.setStroke(it) }
                view?.setBackgroundColor(
                    Color.parseColor(fragment.editTextStyleModel.form_input_focus_background_color)
                )
                spinnerItem.holder.selectBoxCardView?.setCardBackgroundColor(
                    Color.parseColor(fragment.editTextStyleModel.form_input_focus_background_color)
                )
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
