/*
 * Wraps the app's Retrofit WebServices interface so screens can make server requests through one
 * object that also handles dialogs, refresh spinners and session expiry. Each public method builds
 * a Call from the shared service instance, sometimes after packing files and fields into a
 * multipart form, and hands it to getResponse. getResponse checks connectivity, shows a progress
 * dialog when given a context, and queues the call. It then sends the outcome to the caller's
 * ResponseCallback as success, onFalse or failure, and opens LoginActivity on a 401. Methods that
 * take a SwipeRefreshLayout store it in one shared field before the call, and closeSwipeRefresh
 * stops that layout's spinner when the call ends.
 */
package com.app.smartboard.data.retrofitRequest

import android.content.Context
import android.content.Intent

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.smartboard.AppController
import com.app.smartboard.common.Common
import com.app.smartboard.common.Constants
import com.app.smartboard.common.FileUtils
import com.app.smartboard.data.SharedPrefsHelper
import com.app.smartboard.data.model.AddMeetingRequest
import com.app.smartboard.data.model.AddMemRequest
import com.app.smartboard.data.model.AgendaModel.CommentBean
import com.app.smartboard.data.model.AgendaModel.SubmitEditData
import com.app.smartboard.data.model.requestModel.ChangeStatusRequest
import com.app.smartboard.data.model.vote.AddMemberVoteRequest
import com.app.smartboard.data.model.vote.RemoveVoteRequestModel
import com.app.smartboard.data.model.vote.SaveVoteRequestModel
import com.app.smartboard.view_interface.ResponseCallback
import com.app.smartboard.views.activity.LoginActivity

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds one service instance and the last SwipeRefreshLayout handed in. Both fields are shared by
 * every request made through the same handler, so calls running at the same time act on the same
 * stored layout.
 */
class ServiceHandler(private val apiClient: ApiClient,
                     private val common: Common, private val mSharedPrefsHelper: SharedPrefsHelper
){
    /**
     * When true, a response with a body opens the login screen and clears saved data instead of
     * reaching the callback. The flag goes back to false once that path runs with a non-null
     * context.
     */
    private var sessionExpire: Boolean = false
    /**
     * Keeps only the most recently stored layout. Each method that takes one overwrites it.
     * Methods that take none leave the earlier value, so their completion also stops that earlier
     * spinner.
     */
    private var swipeRefreshL: SwipeRefreshLayout? = null
    /**
     * Created from apiClient.retrofit at construction, which throws if retrofit is null at that
     * point. The multipart methods replace it with a freshly created instance, and every later
     * call then uses that instance.
     */
    private var builder = apiClient.retrofit!!.create(WebServices::class.java)

    /**
     * Passes a non-null context, so getResponse shows the progress dialog for this request.
     */
    fun loginUser(responseCallback: ResponseCallback,map:HashMap<String,String>, context: Context) {
        getResponse(builder.loginUser(map), responseCallback,context)
    }

    /**
     * With a null context no progress dialog appears, and on a 401 getResponse falls back to the
     * application instance to start the login screen.
     */
    fun getCompanies(loginType: String, username: String,type:String, responseCallback: ResponseCallback, context: Context?) {
        getResponse(builder.getCompanies(loginType,username,type), responseCallback,context)
    }
    fun resetPasswordOTP(responseCallback: ResponseCallback,map:HashMap<String,String>, context: Context) {
        getResponse(builder.resetPasswordOTP(map), responseCallback,context)
    }

    fun validateOTP(
        responseCallback: ResponseCallback,
        map: HashMap<String, String>,
        context: Context
    ) {
        getResponse(builder.validateOTP(map), responseCallback,context)
    }

    fun saveChangePassword(responseCallback: ResponseCallback,map:HashMap<String,String>, context: Context) {
        getResponse(builder.saveChangePassword(map), responseCallback,context)
    }
    /**
     * Accepts a null callback, as does publishAgenda. The request is still sent and its dialog
     * shown, but nothing reports the outcome back to the caller.
     */
    fun addDeleteAgenda(responseCallback: ResponseCallback?,map:HashMap<String,String>,context: Context?) {
        getResponse(builder.addDeleteAgenda(map),responseCallback,context)

    }
    fun publishAgenda(responseCallback: ResponseCallback?,map:HashMap<String,String>,context: Context?) {
        getResponse(builder.publishAgenda(map),responseCallback,context)
    }

    fun getMemberData(companyId: String, responseCallback: ResponseCallback, context: Context?) {
        getResponse(builder.getMemberData(companyId), responseCallback, context)
    }

    fun saveGroup(responseCallback: ResponseCallback, map:java.util.HashMap<String, String>,context: Context) {
        getResponse(builder.saveGroup(map), responseCallback,context)
    }

    /**
     * Stores swipeLayout before the request so getResponse can stop its spinner when the call
     * finishes, fails or is skipped for lack of a network.
     */
    fun getallGroupdata(type: String,companyId: String, responseCallback: ResponseCallback, context: Context?,swipeLayout: SwipeRefreshLayout) {
        this.swipeRefreshL=swipeLayout
        getResponse(builder.getallGroupdata(type,companyId), responseCallback, context)
    }
    fun changGroupStatus(responseCallback: ResponseCallback, map:java.util.HashMap<String, String>,context: Context) {
        getResponse(builder.changGroupStatus(map), responseCallback,context)
    }

    fun changStatus(responseCallback: ResponseCallback,changeStatusRequest:ChangeStatusRequest, context: Context) {
        getResponse(builder.changStatus(changeStatusRequest), responseCallback,context)
    }
    fun editgroup(companyId: String,groupId: String,responseCallback: ResponseCallback, context: Context?){
        getResponse(builder.editgroup(companyId,groupId), responseCallback,context)
    }
    fun getAllAgendaItems(parentId: Int,childId:Int,comapnyId:Int,userId:String,meetingId:String,responseCallback: ResponseCallback,context: Context?){
        getResponse(builder.getAllAgendaItems(parentId,childId,comapnyId,userId,meetingId), responseCallback,context)
    }
    fun getMeetingMinutes(companyId: Int,userId:String,meetingId:String,responseCallback: ResponseCallback,context: Context?){
        getResponse(builder.getMeetingMinutes(companyId,userId,meetingId), responseCallback,context)
    }
    fun getMeetingResolution(userId: String,meetingId:String,responseCallback: ResponseCallback,context: Context?){
        getResponse(builder.getMeetingResolution(userId,meetingId), responseCallback,context)
    }

    /**
     * Passing null clears the stored layout, so no spinner is stopped when this call ends,
     * including one stored by an earlier request.
     */
    fun getGroupwisemembers(companyId: String, groupId: String, responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout?) {
        this.swipeRefreshL=swipeLayout
        getResponse(builder.getGroupwisemembers(companyId,groupId), responseCallback,context)
    }
    fun getAllmembers(type: String,companyId: String, responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        this.swipeRefreshL=swipeLayout
        getResponse(builder.getAllmembers(type,companyId), responseCallback, context)
    }
    fun changmemberstatus(responseCallback: ResponseCallback, map:java.util.HashMap<String, String>,context: Context) {
        getResponse(builder.changmemberstatus(map), responseCallback,context)
    }
    fun getAllNotifications(responseCallback: ResponseCallback, map:java.util.HashMap<String, Any>,context: Context) {
        getResponse(builder.getAllNotifications(map), responseCallback,context)
    }
    fun updateNotificationStatus(responseCallback: ResponseCallback, map:java.util.HashMap<String, Any>,context: Context) {
        getResponse(builder.updateNotificationStatus(map), responseCallback,context)
    }

    fun getLogout(responseCallback: ResponseCallback, map:java.util.HashMap<String, Any>,context: Context) {
        getResponse(builder.getLogout(map), responseCallback,context)
    }

    fun editMember(companyId: String,memberId: String,responseCallback: ResponseCallback, context: Context?){
        getResponse(builder.editMember(companyId,memberId), responseCallback,context)
    }
    fun saveMember(responseCallback: ResponseCallback, map:java.util.HashMap<String, String>,context: Context) {
        getResponse(builder.saveMember(map), responseCallback,context)
    }
    fun manageMeetingTypes(responseCallback: ResponseCallback, map:java.util.HashMap<String, String>,context: Context) {
        getResponse(builder.manageMeetingTypes(map), responseCallback,context)
    }
    fun deleteMeetingTypes(responseCallback: ResponseCallback, map:java.util.HashMap<String, String>,context: Context) {
        getResponse(builder.deleteMeetingTypes(map), responseCallback,context)
    }
    fun attendanceMarking(responseCallback: ResponseCallback,map: java.util.HashMap<String, String>, context: Context) {
        getResponse(builder.attendanceMarking(map), responseCallback,context)
    }
    fun proxyDetail(responseCallback: ResponseCallback,map: java.util.HashMap<String, String>, context: Context) {
        getResponse(builder.proxyDetail(map), responseCallback,context)
    }
    fun cancelProxy(responseCallback: ResponseCallback,map: java.util.HashMap<String, String>, context: Context) {
        getResponse(builder.cancelProxy(map), responseCallback,context)
    }

    /**
     * Builds a multipart form with a profile image part, a signature part and the member's text
     * fields, then sends it through addMem. isSelectedProfile and isSelectedSign each pick a
     * source. "Gallery" resolves the file from the request's URI and "Camera" uses the stored
     * path. Any other value still sends a part named after the stored path, but with an empty
     * body.
     */
    fun addMem(
        responseCallback: ResponseCallback,
        addMemReq: AddMemRequest,
        isSelectedProfile:String,
        isSelectedSign:String,
        context: Context
    ) {
        // Recreates the service from apiClient.retrofit, replacing the shared builder for all
        // later calls as well; this throws if retrofit is null.
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val builderResult = MultipartBody.Builder()
        builderResult.setType(MultipartBody.FORM)
        val imagePath: File
        val signPath: File
        // For "Gallery", FileUtils.getFile turns the URI into a File, and a null result throws
        // here. Every other value builds a File from imagePath, and the File constructor does not
        // check that the path exists.
        if (isSelectedProfile == "Gallery") {
            imagePath = FileUtils.getFile(context, addMemReq.imageUri)!!
        } else {
            imagePath = File(addMemReq.imagePath)
        }
        // Only "Gallery" and "Camera" attach the file's bytes. OkHttp reads the file when the body
        // is written, so a missing file surfaces later through onFailure rather than here.
        if (isSelectedProfile == "Gallery" || isSelectedProfile == "Camera") {
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), imagePath)
            builderResult.addFormDataPart("Imagefile", imagePath.name, body)
        } else {
            // Any other selection still sends an Imagefile part carrying the file's name and an
            // empty body. For example, a value of "None" with imagePath "/x/p.jpg" yields a part
            // named p.jpg with zero bytes.
            builderResult.addFormDataPart(
                "Imagefile",
                imagePath.name,
                RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    ""
                )
            )
        }
        // The signature follows the same rule as the profile image, using signUri for "Gallery"
        // and signPath otherwise.
        if (isSelectedSign == "Gallery") {
            signPath = FileUtils.getFile(context, addMemReq.signUri)!!
        } else {
            signPath = File(addMemReq.signPath)
        }
        // SignFile carries bytes only for "Gallery" or "Camera"; otherwise it is an empty part
        // named after signPath's last segment.
        if (isSelectedSign == "Gallery" || isSelectedSign == "Camera") {
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), signPath)
            builderResult.addFormDataPart("SignFile", signPath.name, body)
        } else {
            builderResult.addFormDataPart(
                "SignFile",
                signPath.name,
                RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    ""
                )
            )
        }
        // The text fields are added after both file parts. Each key is sent verbatim as the form
        // field name, so mixed spellings such as Fname, Pemail and jobTitle must stay exactly as
        // written.
        builderResult.addFormDataPart("UserId", addMemReq.userId)
        builderResult.addFormDataPart("title", addMemReq.title)
        builderResult.addFormDataPart("Fname", addMemReq.fName)
        builderResult.addFormDataPart("Lname", addMemReq.lName)
        builderResult.addFormDataPart("Pemail", addMemReq.pEmail)
        builderResult.addFormDataPart("Pcontact", addMemReq.pContact)
        builderResult.addFormDataPart("Role", addMemReq.role)
        builderResult.addFormDataPart("jobTitle", addMemReq.jobTitle)
        builderResult.addFormDataPart("Organisation", addMemReq.organization)
        builderResult.addFormDataPart("invitestatus", addMemReq.inviteStatus)
        builderResult.addFormDataPart("MemberId", addMemReq.memberId)
        builderResult.addFormDataPart("CompanyId", addMemReq.companyId)
        builderResult.addFormDataPart("GroupIds", addMemReq.groupIds)
        // The multipart builder is local to this call, so repeated addMem calls never share parts;
        // only the service instance is shared.
        val requestBody = builderResult.build()
        getResponse(builder.addMem(requestBody), responseCallback, context)
    }

    /**
     * Applies the same Imagefile rule as addMem to a single image chosen by isSelected, with a
     * smaller set of text fields, and sends it through updateProfile. No signature part is
     * included.
     */
    fun updateProfile(
        responseCallback: ResponseCallback,
        addMemReq: AddMemRequest,
        isSelected:String,
        context: Context
    ) {
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val builderResult = MultipartBody.Builder()
        builderResult.setType(MultipartBody.FORM)
        val imagePath: File
        if (isSelected == "Gallery") {
            imagePath = FileUtils.getFile(context, addMemReq.imageUri)!!
        } else {
            imagePath = File(addMemReq.imagePath)
        }
        if (isSelected == "Gallery" || isSelected == "Camera") {
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), imagePath)
            builderResult.addFormDataPart("Imagefile", imagePath.name, body)
        } else {
            builderResult.addFormDataPart(
                "Imagefile",
                imagePath.name,
                RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    ""
                )
            )
        }
        // Only these seven fields are sent. Title, email, role, invite status, member id and group
        // ids from the same request object are left out.
        builderResult.addFormDataPart("UserId", addMemReq.userId)
        builderResult.addFormDataPart("Fname", addMemReq.fName)
        builderResult.addFormDataPart("Lname", addMemReq.lName)
        builderResult.addFormDataPart("Pcontact", addMemReq.pContact)
        builderResult.addFormDataPart("jobTitle", addMemReq.jobTitle)
        builderResult.addFormDataPart("Organisation", addMemReq.organization)
        builderResult.addFormDataPart("CompanyId", addMemReq.companyId)
        val requestBody = builderResult.build()
        getResponse(builder.updateProfile(requestBody), responseCallback, context)
    }

    /**
     * Builds a multipart form with one Uploads part per file in agendaDocs, plus the agenda's
     * identifiers and text, and sends it through editAgendaItem.
     */
    fun editAgendaDialogSave(
        responseCallback: ResponseCallback,
        submitEditData: SubmitEditData,
        context: Context?
    ) {
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val builderResult = MultipartBody.Builder()
        builderResult.setType(MultipartBody.FORM)
        // Every document uses the same part name, Uploads, in list order. An empty list adds no
        // file parts, so only the text fields go out. Each file is read when the body is written,
        // not here.
        for (i in 0 until submitEditData.agendaDocs.size) {
            builderResult.addFormDataPart(
                "Uploads", submitEditData.agendaDocs[i].name, RequestBody.create(
                    MediaType.parse("multipart/form-data"), submitEditData.agendaDocs[i]
                )
            )
        }
        // The text fields follow the files; agendaId and mId go out under the keys agendaid and
        // Mid.
        builderResult.addFormDataPart("UserId", submitEditData.userId)
        builderResult.addFormDataPart("agendaid", submitEditData.agendaId)
        builderResult.addFormDataPart("Mid", submitEditData.mId)
        builderResult.addFormDataPart("ItemName", submitEditData.agendaTitle)
        builderResult.addFormDataPart("Description", submitEditData.agendaDescription)
        builderResult.addFormDataPart("CompanyId", submitEditData.companyId)
        val requestBody = builderResult.build()
        getResponse(builder.editAgendaItem(requestBody), responseCallback, context)
    }
    fun getMeetingsCalendar(
        type: String,
        userId: String,
        companyId: String,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getMeetingsCalendar(type, userId, companyId),
            responseCallback,
            context
        )
    }
    fun calendarMeetingDetail(
        type: String,
        meetingId: String,
        companyId: String,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.calendarMeetingDetail(type, meetingId, companyId),
            responseCallback,
            context
        )
    }
    fun getAllMeetings(
        userType: String,
        userId: String,
        companyId: String,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getAllMeetings(userType, userId, companyId),
            responseCallback,
            context
        )
    }
    fun getGroups(
        companyId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getGroups(companyId),
            responseCallback,
            context
        )
    }
    /**
     * swipeLayout is nullable here, and null clears the stored layout, as in getGroupwisemembers.
     */
    fun getMeetingTypes(
        companyId: Int,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeLayout: SwipeRefreshLayout?
    ) {
        this.swipeRefreshL=swipeLayout
        getResponse(
            builder.getMeetingTypes(companyId),
            responseCallback,
            context
        )
    }
    fun removeMemberFromGroup(
        groupId: Int,
        companyId: Int,
        memberId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.removeMemberFromGroup(groupId,companyId,memberId),
            responseCallback,
            context
        )
    }
    fun getAgendaDocs(
        userId: String,
        mId: String,
        agendaId: String,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getAgendaDocs(userId,mId,agendaId),
            responseCallback,
            context
        )
    }
    fun getEditMeetingDetails(
        companyId: String,
        mId: String,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getEditMeetingDetails(companyId,mId),
            responseCallback,
            context
        )
    }
    fun mobileAppDashboard(
        userId: Int,
        comapnyId: Int,
        appVersion: String,
        deviceImei: String,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeLayout: SwipeRefreshLayout
    ) {
        this.swipeRefreshL=swipeLayout
        // The service call receives deviceImei before appVersion, the reverse of this method's
        // parameter order. Keep both signatures in step when either one changes.
        getResponse(
            builder.mobileAppDashboard(userId,comapnyId,deviceImei,appVersion),
            responseCallback,
            context
        )
    }
    fun profileSettings(
        userId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.profileSettings(userId,comapnyId),
            responseCallback,
            context
        )
    }
    fun getGroupsDoc(
        userId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeLayout: SwipeRefreshLayout
    ) {
        this.swipeRefreshL=swipeLayout
        getResponse(
            builder.getGroupsDoc(userId,comapnyId),
            responseCallback,
            context
        )
    }
    fun appCalendarData(
        userId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.appCalendarData(userId,comapnyId),
            responseCallback,
            context
        )
    }

    fun appCalendarEventsDetail(
        userId: Int,
        comapnyId: Int,
        selectedDate: String,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.appCalendarEventsDetail(userId,comapnyId,selectedDate),
            responseCallback,
            context
        )
    }

    fun getMeetingsFolder(
        folderId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeLayout: SwipeRefreshLayout
    ) {
        this.swipeRefreshL=swipeLayout
        getResponse(
            builder.getMeetingsFolder(folderId,comapnyId),
            responseCallback,
            context
        )
    }
    fun newMeetingFolders(
        responseCallback: ResponseCallback,
        context: Context?,
        swipeLayout: SwipeRefreshLayout
    ) {
        this.swipeRefreshL=swipeLayout
        getResponse(
            builder.newMeetingFolders(),
            responseCallback,
            context
        )
    }
    fun meetingFolderDataApp(
        map: HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeLayout: SwipeRefreshLayout
    ) {
        this.swipeRefreshL=swipeLayout
        getResponse(
            builder.meetingFolderDataApp(map),
            responseCallback,
            context
        )
    }
    fun getDocCentreMeetFolderApp(
        map: HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeLayout: SwipeRefreshLayout
    ) {
        this.swipeRefreshL=swipeLayout
        getResponse(
            builder.getDocCentreMeetFolderApp(map),
            responseCallback,
            context
        )
    }
    fun appDocumentcentermeetingfolders(
        meetingId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.appDocumentcentermeetingfolders(meetingId,comapnyId),
            responseCallback,
            context
        )
    }
    fun getGroupMembers(
        groupId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getGroupMembers(groupId,comapnyId),
            responseCallback,
            context
        )
    }
    fun getMeetingDetail(
        mid: Int,
        comapnyId: Int,
        userId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getMeetingDetail(mid,comapnyId,userId),
            responseCallback,
            context
        )
    }
    fun getViewAgendaList(
        mid: Int,
        userId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getViewAgendaList(mid,userId,comapnyId),
            responseCallback,
            context
        )
    }
    fun getViewResolutionList(
        mid: Int,
        userId: Int,
        comapnyId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getViewResolutionList(mid,userId,comapnyId),
            responseCallback,
            context
        )
    }
    fun getProxyLists(
        mid: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getProxyLists(mid),
            responseCallback,
            context
        )
    }
    fun getProxyDetail(
        mid: Int,
        memberId: Int,
        comapnyId: Int,
        userId: Int,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getProxyDetail(mid,memberId,comapnyId,userId),
            responseCallback,
            context
        )
    }
    fun getAgendaComments(
        mid: Int,
        agendaId: Int,
        userId: Int,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeRefreshLayout: SwipeRefreshLayout
    ) {
        // The Call is built before the layout is stored. The order has no effect because nothing
        // is sent until getResponse queues the call.
        val call: Call<CommentBean> =builder.getAgendaComments(mid,agendaId,userId)
        this.swipeRefreshL=swipeRefreshLayout
        getResponse(
            call,
            responseCallback,
            context
        )
    }
    fun getMinuteComments(
        mid: Int,
        agendaId: Int,
        userId: Int,
        responseCallback: ResponseCallback,
        context: Context?,
        swipeRefreshLayout: SwipeRefreshLayout
    ) {
        // Same flow as getAgendaComments but through getMinuteComments, which yields the same
        // CommentBean type.
        val call: Call<CommentBean> =builder.getMinuteComments(mid,agendaId,userId)
        this.swipeRefreshL=swipeRefreshLayout
        getResponse(
            call,
            responseCallback,
            context
        )
    }
    fun publishMeeting(
        map: HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.publishMeeting(map),
            responseCallback,
            context
        )
    }
    fun saveUpdateMinute(
        map: HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.saveUpdateMinute(map),
            responseCallback,
            context
        )
    }
    fun saveUpdateResolution(
        map: HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.saveUpdateResolution(map),
            responseCallback,
            context
        )
    }
    fun proxyRequestAction(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.proxyRequestAction(map),
            responseCallback,
            context
        )
    }
    fun addDeleteComments(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.addDeleteComments(map),
            responseCallback,
            context
        )
    }
    fun addDeleteMinuteComments(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.addDeleteMinuteComments(map),
            responseCallback,
            context
        )
    }
    fun deleteAgendaDoc(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.deleteAgendaDoc(map),
            responseCallback,
            context
        )
    }
    fun unpublishMeeting(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.unpublishMeeting(map),
            responseCallback,
            context
        )
    }
    fun publishUnpublishMinutes(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.publishUnpublishMinutes(map),
            responseCallback,
            context
        )
    }
    fun publishUnpublishResolution(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.publishUnpublishResolution(map),
            responseCallback,
            context
        )
    }
    fun addMembertoGroup(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.addMembertoGroup(map),
            responseCallback,
            context
        )
    }
    fun saveMeeting(
        addMeetingRequest: AddMeetingRequest,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.saveMeeting(addMeetingRequest),
            responseCallback,
            context
        )
    }
    fun getMemberTitle(
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.getMemberTitle(),
            responseCallback,
            context
        )
    }
    fun closeOpenMeeting(
        map: java.util.HashMap<String, String>,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.closeOpenMeeting(map),
            responseCallback,
            context
        )
    }
    fun getLoginCompanies(responseCallback: ResponseCallback, map:java.util.HashMap<String, String>,context: Context) {
        getResponse(builder.getLoginCompanies(map), responseCallback,context)
    }
    fun getChairPersonSecratary(
        responseCallback: ResponseCallback,
        map: HashMap<String, String>,
        context: Context
    ) {
        getResponse(builder.getChairPersonSecratary(map), responseCallback, context)
    }
    fun proposeAgenda(
        responseCallback: ResponseCallback,
        map: HashMap<String, String>,
        context: Context
    ) {
        getResponse(builder.proposeAgenda(map), responseCallback, context)
    }
    fun proposeMinute(
        responseCallback: ResponseCallback,
        map: HashMap<String, String>,
        context: Context
    ) {
        getResponse(builder.proposeMinute(map), responseCallback, context)
    }
    fun getAppVersion(
        responseCallback: ResponseCallback,
        context: Context
    ) {
        // Reads appVersion from the service as a property rather than calling it with arguments;
        // the resulting Call takes the usual getResponse path.
        getResponse(builder.appVersion, responseCallback, context)
    }
    fun createVote(
        saveVoteRequestModel: SaveVoteRequestModel,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.createVote(saveVoteRequestModel),
            responseCallback,
            context
        )
    }
    fun removeVote(
        removeVoteRequestModel: RemoveVoteRequestModel,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        getResponse(
            builder.removeVote(removeVoteRequestModel),
            responseCallback,
            context
        )
    }
    fun getVotedAgendas(
        userId: Int,
        companyId: Int,
        meetingId: Int,
        responseCallback: ResponseCallback,
        context: Context,
        swipeLayout: SwipeRefreshLayout
    ) {
        this.swipeRefreshL=swipeLayout
        // Passes showPopUp as false, so this request shows no offline message, server-problem
        // popup or failure message. The 401 redirect, the callback, and the dialog and spinner
        // handling still run as usual.
        getResponse(
            builder.getVotedAgendas(userId,companyId,meetingId),
            responseCallback,
            context,false
        )
    }
    fun getVoteDetail(
        userId: Int,
        meetingId: Int,
        voteId: Int,
        responseCallback: ResponseCallback,
        context: Context
    ) {
        getResponse(
            builder.getVoteDetail(userId,meetingId,voteId),
            responseCallback,
            context
        )
    }
    fun addMemberVote(
        addMemberVoteRequest:AddMemberVoteRequest,
        responseCallback: ResponseCallback,
        context: Context
    ) {
        getResponse(
            builder.addMemberVote(addMemberVoteRequest),
            responseCallback,
            context
        )
    }
    fun getTimeZone(
        responseCallback: ResponseCallback,
        context: Context
    ) {
        getResponse(
            builder.getTimeZone(),
            responseCallback,
            context
        )
    }

    // Enqueues the call, showing a progress dialog when a context is given; showPopUp controls error popups
    private fun <T> getResponse(
        call: Call<T>,
        responseCallback: ResponseCallback?,
        context: Context?,
        showPopUp: Boolean = true
    ) {
        // The try covers only the work before the call is queued: the network check, the progress
        // dialog and enqueue. Exceptions thrown later inside onResponse or onFailure are not
        // caught here.
        try {
            // An offline request is never sent, and the callback receives nothing. A screen
            // waiting on success, onFalse or failure gets no signal beyond the optional error
            // popup.
            if (!Common.isNetworkConnected()) {
                if(showPopUp){
                    common.showError(context)
                }
                // Stops the stored spinner so a pull-to-refresh does not keep spinning after the
                // request is dropped.
                closeSwipeRefresh()
                return
            }

            // A null context means no dialog, and the dismissDialog call in onResponse is skipped
            // for it as well.
            if (context != null) {
                common.showProgressDialog(context)
            }
            // A Retrofit Call can be queued only once, which is why each public method builds a
            // new Call from builder before coming here.
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // The spinner is stopped and the dialog dismissed before any branch, so a null
                    // callback or an unexpected status still leaves no loading indicator behind.
                    closeSwipeRefresh()
                    if (context != null) {
                        common.dismissDialog()
                    }
                    // Without a callback, nothing else happens for a response: no redirect on 401
                    // and no error popup.
                    if (responseCallback != null) {
                        // Retrofit leaves body() null for any non-2xx status, so only a successful
                        // reply with a body reaches this branch. Error statuses fall through to
                        // the 401 and general cases below.
                        if (response.body() != null) {
                            // When sessionExpire is set, the body is dropped instead of being
                            // passed to success. With a null context nothing happens at all, and
                            // the flag stays set.
                            if (sessionExpire) {
                                if (context != null) {
                                        common.showMsgOnUI("Session is expired, Please login again.",context)
                                        AppController.getInstance()!!.sharedHelper!!.deleteSavedData("SmartBoard")
                                        val intent = Intent(context, LoginActivity::class.java)
                                        // NEW_TASK lets the login screen start from a non-Activity
                                        // context. CLEAR_TASK with CLEAR_TOP empties the current
                                        // task, so Back cannot return to the screen that made the
                                        // request.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        context.startActivity(intent)
                                        // Reset only after the redirect, so the next response with
                                        // a body reaches success again.
                                        sessionExpire = false
                                }
                            } else {
                                responseCallback.success(response.body()!!)
                            }
                        } else if (response.code()==401) {
                            // A 401 redirects even with a null context by falling back to the
                            // application instance, which is why the intent below also needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            val context = context ?: AppController.getInstance()!!
                            common.showMsgOnUI("Session is expired, Please login again.", context)
                            // Unlike the sessionExpire path, this only marks the user as logged
                            // out under Constants.isLogin and does not call deleteSavedData.
                            AppController.getInstance()!!.sharedHelper!!.put(Constants.isLogin, false)

                            val intent = Intent(context, LoginActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            // onFalse is not called for a 401, so the caller receives no result
                            // for that request.
                            context.startActivity(intent)
                        }else {
                            // Any other status, such as 404 or 500, shows a snack bar on the given
                            // context, or a message through the application instance when there is
                            // none. It then reaches onFalse with the raw response.
                            if(showPopUp) {
                                if (context != null) {
                                    common.showSneakBar(context, "There may be some server or connection problem.")
                                }else{
                                    common.showMsgOnUI("There may be some server or connection problem.",AppController.getInstance()!!)
                                }
                            }
                            responseCallback.onFalse(response)
                        }
                    }
                }

                // Runs for network errors, timeouts, cancellation or a body that cannot be
                // converted. The failure popup appears only when a context is present and
                // showPopUp is true.
                override fun onFailure(call: Call<T>, t: Throwable) {

                    if (context != null) {
                        common.dismissDialog()
                        if(showPopUp){
                            common.showMsgOnUI("There is a server issue, please try again later.", context)
                        }
                    }
                    if (responseCallback != null) {
                        // The dialog is dismissed again here whenever a callback exists, even when
                        // no context was given and this request showed no dialog.
                        common.dismissDialog()
                        responseCallback.failure(t)
                    }
                    // The spinner is stopped last here, after the callback, whereas onResponse
                    // stops it first.
                    closeSwipeRefresh()
                }
            })
        } catch (e: Exception) {
            // A synchronous error is only printed. The callback gets no failure, and a dialog
            // already shown stays open.
            e.printStackTrace()
        }

    }

    /**
     * Public so screens can stop the stored spinner themselves; it does nothing when no layout is
     * stored or the layout is not refreshing.
     */
    fun closeSwipeRefresh() {
        if (swipeRefreshL != null && swipeRefreshL!!.isRefreshing) {
            swipeRefreshL!!.isRefreshing = false
        }
    }
}
