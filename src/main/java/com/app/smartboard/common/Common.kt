/*
 * Gathers UI helpers shared by the app's screens: modal popups built from inflated layouts, one
 * tracked progress spinner, date formatters, keyboard and device lookups, and launchers for image
 * and PDF pickers. Most dialogs take the same path: inflate a layout with no parent, wrap it in a
 * non-cancellable AlertDialog through create, hand that dialog to small listener classes so their
 * buttons can dismiss it, then show it. An instance keeps state between calls. progressDialog
 * links showProgressDialog to dismissDialog. showImageAlertDialog sets fileUri and imageFilePath,
 * and the caller's onActivityResult must read them from the same instance once the camera returns.
 */
package com.app.smartboard.common

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.koiapp.view_interface.YesButtonClickListener
import com.app.smartboard.AppController
import com.app.smartboard.R
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.AgendaModel.AgendaItem
import com.app.smartboard.data.model.GetAllMemberModel.GetAllMemberData
import com.app.smartboard.data.model.GetProxyListModel.ProxyListData
import com.app.smartboard.view_interface.AgendaSaveClickListener
import com.app.smartboard.view_interface.AlertDialogListener
import com.app.smartboard.view_interface.DatePickerListener
import com.app.smartboard.view_interface.ProxySaveClickListener
import com.app.smartboard.view_interface.PublishClickListener
import com.app.smartboard.view_interface.SaveButtonClickListener
import com.app.smartboard.view_interface.SimpleDialogCallBack
import com.app.smartboard.views.adapters.ProxyRequestAdapter
import com.nostra13.universalimageloader.core.ImageLoader

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Common {

    /**
     * Set only by the camera branch of showImageAlertDialog; a gallery pick leaves the previous
     * value in place.
     */
    var fileUri: Uri? = null
    var imageFilePath: String = ""

    /**
     * SimpleDateFormat keeps mutable state, so these shared formatters belong to one thread at a
     * time. For 14:05:09, hmsFormat gives "14:05:09" and h24MFormat gives "14:05".
     */
    val ymdFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val dmyFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    val hmsFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    val h24MFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Holds at most one spinner, because showProgressDialog dismisses any earlier one before it
     * creates another.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        /**
         * Reads the service through the application instance. It returns false when that instance
         * or the service is null, or when there is no connected active network.
         */
        fun isNetworkConnected(): Boolean {
            val cm = AppController.instance?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return cm?.activeNetworkInfo?.isConnected == true
        }

        /**
         * With size 0 the placeholder is shown and the list is hidden; with size 3 the reverse
         * happens. A blank or null message leaves the layout's own noDataText unchanged.
         */
        fun setUpVisibility(size: Int, message: String? = null, noDataView: View, recyclerView: RecyclerView) {
            if (size == 0) {
                if (!message.isNullOrBlank()) noDataView.findViewById<TextView>(R.id.noDataText)?.text = message
                noDataView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                noDataView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike the fields above, each call returns a new formatter. At 14:05 it gives "02:05"
     * followed by the locale's PM marker.
     */
    fun geth12MAFormat() = SimpleDateFormat("hh:mm a", Locale.getDefault())

    /**
     * Inflating with a null root drops the layout params of the root element; the dialog window
     * sizes the view instead.
     */
    private fun inflate(context: Context, layout: Int): View = LayoutInflater.from(context).inflate(layout, null)

    /**
     * setCancelable(false) ignores the back key and outside taps, so every dialog built here needs
     * a button that dismisses it.
     */
    private fun create(context: Context, view: View): AlertDialog =
        AlertDialog.Builder(context).setView(view).setCancelable(false).create()

    // Message popup with an OK button; a non-Activity context (e.g. the Application) can't host a dialog: toast instead
    private fun messageDialog(context: Context, msg: String?, ok: (AlertDialog) -> View.OnClickListener) {
        if (context !is Activity) {
            showToast(context, msg ?: "")
            return
        }
        val view = inflate(context, R.layout.common_message_dialog)
        view.findViewById<TextView>(R.id.commonMsgText).text = msg
        // The dialog has to exist before the OK listener is built, because the factory receives it
        // in order to dismiss it.
        val alert = create(context, view)
        view.findViewById<View>(R.id.commonOkBtn).setOnClickListener(ok(alert))
        alert.show()
    }

    /**
     * Accepts any Context. For a non-Activity context the message falls back to a toast, and the
     * optional callback is never handed to a listener.
     */
    fun showMsgOnUI(msg: String?, activity: Context, simpleDialogCallBack: SimpleDialogCallBack? = null) =
        messageDialog(activity, msg) { MessageDialogOkListener(it, simpleDialogCallBack) }

    fun showSneakBar(context: Context, msg: String) = messageDialog(context, msg) { SneakBarOkListener(it) }

    /**
     * Same popup as showMsgOnUI, except OK goes to MessageDialogOkActionListener together with the
     * caller's yes callback.
     */
    fun showMsgOkAction(msg: String?, activity: Activity, yesButtonClickListener: YesButtonClickListener) =
        messageDialog(activity, msg) { MessageDialogOkActionListener(yesButtonClickListener, it) }

    fun showToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    /**
     * A null context falls back to AppController.instance. If that is not an Activity, the
     * internet-issue message appears as a toast; if both are null, nothing is shown.
     */
    fun showError(context: Context?) {
        val c = context ?: AppController.instance ?: return
        showMsgOnUI(c.getString(R.string.internet_issue), c)
    }

    /**
     * A non-Activity context returns without a spinner. Any earlier spinner is dismissed first so
     * that none is left on screen without a reference.
     */
    fun showProgressDialog(context: Context) {
        if (context !is Activity) return
        dismissDialog()
        progressDialog = ProgressDialog(context).apply {
            setMessage("Please wait...")
            setCancelable(false)
            show()
        }
    }

    /**
     * Can be called when nothing is showing. The field is cleared in every case, so the next
     * showProgressDialog starts fresh.
     */
    fun dismissDialog() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    /**
     * Falls back to an empty string when the package has no versionName.
     */
    fun getBuildVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Returns the platform's ANDROID_ID for this device and app signing key, or "" when the lookup
     * gives null.
     */
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun showKeyboard(activity: Activity) =
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

    fun hideSoftKeyboard(activity: Activity) {
        // With no focused view there is no window token to use, so the keyboard is left alone.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The checks run in order and the first failure shows its message. For example, "abc"/"abc"
     * fails on length, and "abcdef"/"abcdeg" fails on the mismatch. The else branch returns true
     * from the whole function without showing any dialog.
     */
    fun isValid(activity: Activity, newPassword: String, confirmPassword: String): Boolean {
        val msg = when {
            newPassword.length < 6 -> "Password should be at least 6 characters long."
            newPassword != confirmPassword -> "New Password & Confirm Password Does Not Match."
            else -> return true
        }
        showMsgOnUI(msg, activity)
        return false
    }

    /**
     * No only dismisses. Yes receives both the caller's callback and the dialog.
     */
    fun setLogoutDialog(activity: Activity, yesButtonClickListener: YesButtonClickListener) {
        val view = inflate(activity, R.layout.logout_layout)
        val alert = create(activity, view)
        view.findViewById<View>(R.id.noBtn).setOnClickListener(LogoutDialogNoListener(alert))
        view.findViewById<View>(R.id.yesBtn).setOnClickListener(LogoutDialogYesListener(yesButtonClickListener, alert))
        alert.show()
    }

    /**
     * The caller inflates the view and passes in its button and text view. Only that one button is
     * wired, and since the dialog cannot be cancelled it is the only way to close it. The callback
     * runs before the dismiss.
     */
    fun commonDialog(
        view: View, button: Button, textView: TextView, msg: String?,
        activity: Activity, yesButtonClickListener: YesButtonClickListener
    ) {
        textView.text = msg
        val alert = create(activity, view)
        button.setOnClickListener(CommonDialogYesListener(yesButtonClickListener, alert))
        alert.show()
    }

    /**
     * The send listener receives the inflated view so it can read the dialog's inputs when tapped.
     */
    fun showPublishDialog(activity: Activity, publishClickListener: PublishClickListener) {
        val view = inflate(activity, R.layout.common_publish_dialog)
        val alert = create(activity, view)
        view.findViewById<View>(R.id.commonPublishCancel).setOnClickListener(PublishDialogCancelListener(alert))
        view.findViewById<View>(R.id.commonPublishSend)
            .setOnClickListener(PublishDialogSendListener(publishClickListener, view, alert))
        alert.show()
    }

    /**
     * proxyId "0" means a new request: the status line stays hidden and Cancel is removed. Any
     * other id shows "Status: …" and wires Cancel for that proxy and member. The dialog closes
     * only on Close, Cancel, or a save that passes validation.
     */
    fun showProxyDialog(
        context: Context, name: String, email: String, phone: String, reason: String, status: String,
        proxyId: String, memberId: String, proxySaveClickListener: ProxySaveClickListener
    ) {
        val view = inflate(context, R.layout.common_proxy_dialog)
        // Index order ties each field to name, email, phone and reason. setText below and
        // onSaveClick both rely on this same order.
        val fields = listOf(R.id.commonProxyName, R.id.commonProxyEmail, R.id.commonProxyPhone, R.id.commonProxyReason)
            .map { view.findViewById<EditText>(it) }
        listOf(name, email, phone, reason).forEachIndexed { i, text -> fields[i].setText(text) }
        val alert = create(context, view)
        val cancel = view.findViewById<View>(R.id.commonProxyCancel)
        if (proxyId == "0") {
            cancel.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.commonProxyStatus).apply {
                text = "Status: $status"
                visibility = View.VISIBLE
            }
            cancel.setOnClickListener(ProxyDialogCancelListener(proxySaveClickListener, proxyId, memberId, alert))
        }
        view.findViewById<View>(R.id.commonProxyClose).setOnClickListener(ProxyDialogCloseListener(alert))
        view.findViewById<View>(R.id.commonProxySave).setOnClickListener {
            // Only name and email are required; phone and reason can be blank. If name is filled
            // and email holds only spaces, email gets the error "<its hint> should not be empty."
            // and takes focus.
            val blank = fields.take(2).firstOrNull { it.text.isBlank() }
            if (blank != null) {
                blank.error = "${blank.hint} should not be empty."
                blank.requestFocus()
            } else {
                // Values are trimmed before they reach the listener, so " Chair " is passed as
                // "Chair".
                val v = fields.map { it.text.toString().trim() }
                proxySaveClickListener.onSaveClick(v[0], v[1], v[2], v[3], proxyId, memberId)
                alert.dismiss()
            }
        }
        alert.show()
    }

    fun showProxyRequestDialog(
        activity: Activity, list: ArrayList<ProxyListData>, sharedPrefsHelper: SharedPrefsHelper, imageLoader: ImageLoader
    ) {
        val view = inflate(activity, R.layout.common_proxy_request_dialog)
        val alert = create(activity, view)
        // The list is built in code and added to the layout's container; the adapter receives the
        // dialog as well.
        val recyclerView = RecyclerView(activity, null)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = ProxyRequestAdapter(sharedPrefsHelper, list, activity, imageLoader, alert)
        view.findViewById<ViewGroup>(R.id.commonProxyReqList).addView(recyclerView)
        view.findViewById<View>(R.id.commonProxyReqClose).setOnClickListener(ProxyRequestDialogCloseListener(alert))
        alert.show()
    }

    fun setChangeStatusDialog(
        context: Context, data: GetAllMemberData, imageLoader: ImageLoader, alertDialogListener: AlertDialogListener
    ) {
        val view = inflate(context, R.layout.common_change_status_dialog)
        view.findViewById<TextView>(R.id.commonStatusName).text = data.memberName
        view.findViewById<TextView>(R.id.commonStatusText).text = "Current status: ${data.status}"
        val img = view.findViewById<ImageView>(R.id.commonStatusImg)
        // A null or empty image path shows the bundled default avatar rather than calling the
        // image loader.
        if (data.profileImagePath.isNullOrEmpty()) img.setImageResource(R.drawable.user_default)
        else imageLoader.displayImage(data.profileImagePath, img)
        val alert = create(context, view)
        // All three buttons get the dialog so each can dismiss it; only Active and Inactive also
        // get the caller's listener.
        view.findViewById<View>(R.id.commonStatusClose).setOnClickListener(ChangeStatusDialogCloseListener(alert))
        view.findViewById<View>(R.id.commonStatusActive)
            .setOnClickListener(ChangeStatusDialogActiveListener(alertDialogListener, alert))
        view.findViewById<View>(R.id.commonStatusInactive)
            .setOnClickListener(ChangeStatusDialogInactiveListener(alertDialogListener, alert))
        alert.show()
    }

    // Title + one text field (R.id.enterMeetingTypeEdit) + Cancel/Save
    private fun itemDialog(context: Context, title: String, text: String, save: (View, AlertDialog) -> View.OnClickListener) {
        val view = inflate(context, R.layout.common_add_item_dialog)
        view.findViewById<TextView>(R.id.commonAddTitle).text = title
        view.findViewById<EditText>(R.id.enterMeetingTypeEdit).setText(text)
        val alert = create(context, view)
        // Cancel closes the dialog without calling the save factory's listener.
        view.findViewById<View>(R.id.commonAddCancel).setOnClickListener { alert.dismiss() }
        view.findViewById<View>(R.id.commonAddSave).setOnClickListener(save(view, alert))
        alert.show()
    }

    /**
     * Opens with an empty field; the save listener receives the view for reading input, plus the
     * agenda item.
     */
    fun addAgendaDialog(context: Context, agendaSaveClickListener: AgendaSaveClickListener, agendaItem: AgendaItem) =
        itemDialog(context, "Add Agenda", "") { view, alert ->
            AddAgendaDialogSaveListener(view, agendaItem, agendaSaveClickListener, alert)
        }

    /**
     * An empty name opens "Add Meeting Type" with a blank field. A name such as "Board" opens
     * "Edit Meeting Type" with that name already filled in.
     */
    fun addMeetingTypeDialog(activity: Activity, name: String, saveButtonClickListener: SaveButtonClickListener) =
        itemDialog(activity, if (name.isEmpty()) "Add Meeting Type" else "Edit Meeting Type", name) { view, alert ->
            View.OnClickListener {
                val edit = view.findViewById<EditText>(R.id.enterMeetingTypeEdit)
                // Input that is only whitespace is rejected and the dialog stays open. Otherwise
                // the trimmed text goes to the listener and the dialog closes.
                if (edit.text.isBlank()) {
                    edit.error = "Please enter Meeting Type."
                    edit.requestFocus()
                } else {
                    saveButtonClickListener.onSaveButtonClick(edit.text.toString().trim())
                    alert.dismiss()
                }
            }
        }

    /**
     * Opens on today's date. Calendar and DatePickerDialog both count months from 0, so the values
     * pass through unchanged.
     */
    fun selectDate(textView: TextView, activity: Activity, datePickerListener: DatePickerListener) {
        val c = Calendar.getInstance()
        DatePickerDialog(
            activity, DateSetListener(datePickerListener, textView),
            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    fun openFileChooser(activity: Activity) {
        // Only PDFs are offered. The result comes back to the activity's onActivityResult under
        // Constants.PDF_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, Constants.PDF_REQUEST_CODE)
    }

    // Results: 1 = BaseActivity.PICK_FROM_CAMERA (photo in imageFilePath/fileUri), 2 = SELECT_PICTURE
    fun showImageAlertDialog(activity: Activity) {
        AlertDialog.Builder(activity).setTitle("Select Image").setItems(arrayOf("Camera", "Gallery")) { _, which ->
            if (which == 0) {
                // Names the photo by timestamp in the app's own external pictures folder.
                val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_${System.currentTimeMillis()}.jpg")
                // Path and uri are stored before the launch, because the camera result carries no
                // data when EXTRA_OUTPUT is set and the caller reads them back from here.
                imageFilePath = file.absolutePath
                // FileProvider.getUriForFile requires this authority, package name plus
                // ".provider", to match a provider declared in the manifest.
                fileUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fileUri), 1)
            } else {
                // The gallery result comes back as a content uri in the returned intent's data.
                val intent = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                activity.startActivityForResult(intent, 2)
            }
        }.setNegativeButton("Cancel", null).show()
    }

    /**
     * Null becomes an empty string, so the result is never null.
     */
    fun convertText(text: String?): CharSequence = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY)

    fun getPixelFromDips(dips: Int, activity: Activity): Int =
        (dips * activity.resources.displayMetrics.density + 0.5f).toInt()
}
