package com.teldetro.desk360.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.Dexter
import com.teldetro.desk360.R
import com.teldetro.desk360.databinding.CustomInputLayoutBinding
import com.teldetro.desk360.databinding.CustomTextareaLayoutBinding
import com.teldetro.desk360.databinding.Desk360BottomSheetLayoutBinding
import com.teldetro.desk360.helper.Desk360Loading
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.helper.SelectBoxViewGroup
import com.teldetro.desk360.modelv2.Desk360CreateScreen
import com.teldetro.desk360.modelv2.Desk360CustomFields
import com.teldetro.desk360.modelv2.Desk360Options
import com.teldetro.desk360.viewmodel.AddNewTicketViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The new-ticket form's views. */
class AddNewTicketViews(val root: View) {
    val fields: LinearLayout = root.findViewById(R.id.form_fields)
    val attachment: TextView = root.findViewById(R.id.add_attachment)
    val send: View = root.findViewById(R.id.send_ticket_button)
    val successLayout: View = root.findViewById(R.id.success_layout)
    val successButton: View = root.findViewById(R.id.success_button)
    val loadingProgress: Desk360Loading = root.findViewById(R.id.loading_progress)
}

/**
 * The new-ticket form: name, e-mail, the subject (ticket type, preselected from selectedQuestion),
 * the message and the server's custom fields, sent as multipart text parts with an optional
 * attachment; the success screen follows.
 */
class Desk360AddNewTicketFragment : Fragment() {
    /**
     * selectedQuestion is a type id as a string, or null when the form opens with no subject
     * chosen.
     */
    private val args by NavArgsLazy(Desk360AddNewTicketFragmentArgs::class, ArgumentsBundleProvider(this))
    var viewModel: AddNewTicketViewModel? = null
    var binding: AddNewTicketViews? = null
    /**
     * onActivityResult accepts only this request code.
     */
    var RESULT_LOAD_FILES = 0
    lateinit var editTextStyleModel: Desk360CreateScreen
    /**
     * These are the request's text parts, keyed by field name. A selection writes into this map as
     * the user makes it, and send() overwrites the text fields' entries right before sending.
     */
    val params: MutableMap<String, RequestBody> = LinkedHashMap()
    /**
     * A select box's index in this list is the one its listener is given.
     */
    val customSelectBoxField = ArrayList<Any>()
    /**
     * Fields appear in the order they are added. A later field with the same name replaces the
     * earlier one's EditText, and only the last one is sent.
     */
    private val textFields = LinkedHashMap<String, EditText>()
    private var attachment: MultipartBody.Part? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_new_ticket, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = AddNewTicketViews(view).also { binding = it }
        val model = ViewModelProvider(this).get(AddNewTicketViewModel::class.java).also { viewModel = it }
        val data = Desk360SDK.config?.data
        // Without a configuration the form still builds, using a default screen style and only the
        // fixed fields.
        editTextStyleModel = data?.create_screen ?: Desk360CreateScreen()
        addInput("name", getString(R.string.desk360_name))
        addInput("email", getString(R.string.desk360_email))
        // Type ids become strings so they compare equal to selectedQuestion.
        val types = data?.types.orEmpty().map { Desk360Options(it.id.toString(), it.title) }
        addSelectBox(Desk360CustomFields("type_id", "selectbox", getString(R.string.desk360_subject), ArrayList(types)),
            args.selectedQuestion)
        addTextarea("message", getString(R.string.desk360_message))
        data?.custom_fields.orEmpty().forEach {
            when (it.type) {
                "selectbox" -> addSelectBox(it, null)
                "textarea" -> addTextarea(it.name.orEmpty(), it.place_holder)
                else -> addInput(it.name.orEmpty(), it.place_holder)
            }
        }
        views.attachment.setOnClickListener { showAttachmentSheet() }
        views.send.setOnClickListener { send(views) }
        views.successButton.setOnClickListener { NavHostFragment.findNavController(this).popBackStack(R.id.ticketListFragment, false) }
        model.error.observe(viewLifecycleOwner, ObserverFunctionAdapter(ErrorMessageHandler(view, this) as (Any?) -> Unit))
        model.addedTicket.observe(viewLifecycleOwner) { ticket ->
            if (ticket != null) {
                views.loadingProgress.visibility = View.GONE
                // This clears the touch block that send() set.
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                views.successLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun addInput(name: String, hint: String?) {
        val field = CustomInputLayoutBinding.inflate(layoutInflater, binding!!.fields, true)
        field.inputLayout.hint = hint
        textFields[name] = field.inputEditText
    }

    private fun addTextarea(name: String, hint: String?) {
        val field = CustomTextareaLayoutBinding.inflate(layoutInflater, binding!!.fields, true)
        field.textareaLayout.hint = hint
        textFields[name] = field.textareaEditText
    }

    /** A select box whose first entry is the field's placeholder; preselected picks the option of that value. */
    private fun addSelectBox(field: Desk360CustomFields, preselected: String?) {
        val box = SelectBoxViewGroup(requireContext())
        val options = ArrayList<Desk360Options>()
        // Index 0 is the placeholder, whose value is null. A real option therefore sits at
        // position 1 or higher.
        options.add(Desk360Options(null, field.place_holder))
        options.addAll(field.options.orEmpty())
        box.holder.selectBox.adapter = ArrayAdapter(requireContext(), R.layout.desk360_type_dropdown,
            options.map { it.title })
        // This gives -1 when nothing matches, and also when preselected is null. For example, with
        // options [placeholder, "3", "7"] and preselected "7" the result is 2.
        val position = options.indexOfFirst { preselected != null && it.value == preselected }
        if (position > 0) {
            box.holder.selectBox.setSelection(position)
            // The preselected value goes into params here, before the listener is attached, so it
            // is sent even if the user never touches the box.
            params[field.name.orEmpty()] = preselected!!.toRequestBody(TEXT)
        }
        customSelectBoxField.add(field)
        box.holder.selectBox.onItemSelectedListener =
            SelectBoxItemSelectedListener(box, this, options, customSelectBoxField.size - 1)
        binding!!.fields.addView(box.holder.root)
    }

    private fun send(views: AddNewTicketViews) {
        // Every text field is sent, including empty ones as "".
        textFields.forEach { (name, input) -> params[name] = input.text.toString().toRequestBody(TEXT) }
        views.loadingProgress.visibility = View.VISIBLE
        // All touches are blocked while the request runs, which keeps a second tap on send from
        // submitting twice.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        viewModel?.addSupportTicket(params, attachment)
    }

    /** Image, PDF or video, each behind the storage permission check. */
    private fun showAttachmentSheet() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = Desk360BottomSheetLayoutBinding.inflate(layoutInflater)
        // The number tells AttachmentPermissionListener which kind to pick: 0 for image, 1 for
        // video, 2 for PDF. The buttons are not in that order.
        sheet.btnImageAttachment.setOnClickListener { dialog.dismiss(); pick(0) }
        sheet.btnPdfAttachment.setOnClickListener { dialog.dismiss(); pick(2) }
        sheet.btnvideoAttachment.setOnClickListener { dialog.dismiss(); pick(1) }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private fun pick(typeOfAttachment: Int) {
        Dexter.withContext(requireContext()).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(AttachmentPermissionListener(typeOfAttachment, this)).check()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or a result without a uri leaves any earlier attachment in place.
        if (requestCode != RESULT_LOAD_FILES || resultCode != Activity.RESULT_OK || uri == null) return
        val resolver = requireContext().contentResolver
        // The whole file is read into memory. A uri that cannot be opened returns here and keeps
        // the earlier attachment.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // The file name falls back from the display name, to the uri's last path segment, to
        // "attachment".
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "attachment"
        // Only one attachment is held, so a new pick replaces the previous one. An unknown type is
        // sent as application/octet-stream.
        attachment = MultipartBody.Part.createFormData("attachment", name,
            bytes.toRequestBody((resolver.getType(uri) ?: "application/octet-stream").toMediaTypeOrNull()))
        binding?.attachment?.text = name
    }

    companion object {
        private val TEXT = "text/plain".toMediaTypeOrNull()
    }
}
