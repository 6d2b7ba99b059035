/*
 * Declares the Retrofit endpoints the app calls. Each one maps a relative path on ApiClient's base
 * URL to a Call of a Gson-parsed response model. Reads mostly use GET with @Query or @QueryMap
 * parameters. Writes use POST with either a map or request model that the Gson converter turns
 * into JSON, or a caller-built OkHttp RequestBody that is sent unchanged. Nothing goes out until
 * the caller executes or enqueues the returned Call, and a Call can run only once. When the
 * interface comes from ApiClient's Retrofit, every call carries the auth and API key headers, and
 * enqueued callbacks arrive on the main thread.
 */
package com.app.smartboard.data.retrofitRequest

import com.app.smartboard.data.model.AddMeetingRequest
import com.app.smartboard.data.model.AgendaModel.AgendaBean
import com.app.smartboard.data.model.AgendaModel.CommentBean
import com.app.smartboard.data.model.AgendaModel.EditAgendaBean
import com.app.smartboard.data.model.AgendaModel.ViewAgendaBean
import com.app.smartboard.data.model.AppVersion.AppVersion
import com.app.smartboard.data.model.BookNBean
import com.app.smartboard.data.model.CalendarDetailsModel.CalendarDetailsBean
import com.app.smartboard.data.model.CalendarEventModel.CalendarEventBean
import com.app.smartboard.data.model.ChangeGroupStatus.ChangeGroupStatusBean
import com.app.smartboard.data.model.ChangeMemStatusBean
import com.app.smartboard.data.model.DashboardModel.DashBoardBean
import com.app.smartboard.data.model.DocGroupModel.GetGroupDocBean
import com.app.smartboard.data.model.EditGroupModel.EditGroupBean
import com.app.smartboard.data.model.EditMemberModel.EditMemberBean
import com.app.smartboard.data.model.GetAllGroupDataModel.ChairPersonBean
import com.app.smartboard.data.model.GetAllGroupDataModel.GetAllGroupBean
import com.app.smartboard.data.model.GetAllMeetingsModel.GetAllMeetingsBean
import com.app.smartboard.data.model.GetAllMemberModel.GetAllMemberBean
import com.app.smartboard.data.model.GetCalMeetingDetail.GetCalMeetingDetailBean
import com.app.smartboard.data.model.GetCompanyBean.GetCompaniesBean
import com.app.smartboard.data.model.GetGroupsRollsModel.GetGroupsRollBean
import com.app.smartboard.data.model.GetGroupwiseMemberModel.GetGroupwiseMemberBean
import com.app.smartboard.data.model.GetMeeingFolderModel.AfterFolderOneBean
import com.app.smartboard.data.model.GetMeeingFolderModel.FolderOneMeetingBean
import com.app.smartboard.data.model.GetMeeingFolderModel.GetMeetingFolderBean
import com.app.smartboard.data.model.GetMeeingFolderModel.NewMeetingFolderBean
import com.app.smartboard.data.model.GetMeetingCalendarModel.GetMeetingCalendarBean
import com.app.smartboard.data.model.GetMemberDataModel.GetMemberDataBean
import com.app.smartboard.data.model.GetProxyListModel.GetProxyReqListBean
import com.app.smartboard.data.model.GetProxydetailModel.GetProxyDetailsBean
import com.app.smartboard.data.model.GroupMembersModel.GetGroupMemberBean
import com.app.smartboard.data.model.MeetingTypeModel.GetMeetingTypeBean
import com.app.smartboard.data.model.MeetingdetailModel.EditMeetingBean
import com.app.smartboard.data.model.MeetingdetailModel.MeetingDetailsBean
import com.app.smartboard.data.model.MemberTitleModel.GetMemTitleBean
import com.app.smartboard.data.model.ProfileModel.GetProfiledataBean
import com.app.smartboard.data.model.RemoveGroupWiseModel.RemoveGroupWiseMemBean
import com.app.smartboard.data.model.ResetPasswordModel.ResetPassBean
import com.app.smartboard.data.model.SaveGroupModel.SaveGroupBean
import com.app.smartboard.data.model.SaveMeetingModel.SaveMeetingBean
import com.app.smartboard.data.model.SaveMeetingTypeBean
import com.app.smartboard.data.model.SaveMemberModel.SaveMemberBean
import com.app.smartboard.data.model.UpcomingMeetingModel.UpcomingMeetingsBean
import com.app.smartboard.data.model.loginmodel.LoginBean
import com.app.smartboard.data.model.notificationModel.NotificationBean
import com.app.smartboard.data.model.requestModel.ChangeStatusRequest
import com.app.smartboard.data.model.timezone.TimeResponse
import com.app.smartboard.data.model.vote.AddMemberVoteRequest
import com.app.smartboard.data.model.vote.AddMemberVoteResponse
import com.app.smartboard.data.model.vote.RemoveVoteRequestModel
import com.app.smartboard.data.model.vote.SaveVoteRequestModel
import com.app.smartboard.data.model.vote.VoteResponseModel
import com.app.smartboard.data.model.vote_detail.VotedDetail
import com.app.smartboard.data.model.voted_agenda.VotedAgenda

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The interface API request
 */
interface WebServices {
    /**
     * Gson turns the map into a flat JSON object with string values; key names are sent exactly as
     * the caller puts them, and nothing here checks them.
     */
    @POST("savechangepassword")
    fun saveChangePassword(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * The RequestBody is sent with whatever content type the caller gave it, and no converter
     * touches it, so any multipart or form encoding has to be built beforehand.
     */
    @POST("UpdateProfile")
    fun updateProfile(@Body file: RequestBody): Call<SaveMemberBean>

    @POST("ValidateOTP")
    fun validateOTP(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * This is declared as a property, so each read of appVersion creates a fresh Call; since a
     * Call runs only once, read the property again to retry.
     */
    @get:GET("AppVersions")
    val appVersion: Call<AppVersion>

    @POST("resetpasswordOTP")
    fun resetPasswordOTP(@Body params: HashMap<String, String>): Call<ResetPassBean>

    /**
     * The login reply is parsed into LoginBean; this call builds no token handling of its own,
     * because the Authorization header comes only from what ApiClient reads from shared
     * preferences.
     */
    @POST("login")
    fun loginUser(@Body params: HashMap<String, String>): Call<LoginBean>

    /**
     * Values are typed Any, so Gson writes each one by its runtime type; an Int stays a JSON
     * number instead of becoming a quoted string as in the String maps.
     */
    @POST("Logout")
    fun getLogout(@Body params: HashMap<String, Any>): Call<BookNBean>

    /**
     * Int arguments are sent as decimal text, so userId 42 and companyId 7 give
     * UserId=42&CompanyId=7.
     */
    @GET("ProfileSettings")
    fun profileSettings(@Query("UserId") userId: Int, @Query("CompanyId") companyId: Int): Call<GetProfiledataBean>

    // day meeting
    @GET("AppCalendarData")
    fun appCalendarData(@Query("UserId") userId: Int, @Query("CompanyId") companyId: Int): Call<CalendarEventBean>

    /**
     * selectedDate is only URL-encoded; its format is whatever the caller passes.
     */
    @GET("AppCalendarEventsDetail")
    fun appCalendarEventsDetail(@Query("UserId") userId: Int, @Query("CompanyId") companyId: Int, @Query("SelectedDate") selectedDate: String): Call<CalendarDetailsBean>

    @GET("GetallNotifications")
    fun getAllNotifications(@QueryMap params: HashMap<String, Any>): Call<NotificationBean>

    @POST("Updatenotification")
    fun updateNotificationStatus(@Body params: HashMap<String, Any>): Call<BookNBean>

    /**
     * folderId and companyId go out as FolderId and CompanyId, and the reply is parsed into
     * GetMeetingFolderBean.
     */
    @GET("GetMeetingsFolder")
    fun getMeetingsFolder(@Query("FolderId") folderId: Int, @Query("CompanyId") companyId: Int): Call<GetMeetingFolderBean>

    // agenda
    @GET("AppDocumentcentermeetingfolders")
    fun appDocumentcentermeetingfolders(@Query("MeetingId") meetingId: Int, @Query("CompanyId") companyId: Int): Call<UpcomingMeetingsBean>

    /**
     * The meeting id goes under the key Mid, not MeetingId as in the document-centre call above,
     * and the path carries a version suffix.
     */
    @GET("GetMeetingDetail_v1")
    fun getMeetingDetail(@Query("Mid") meetingId: Int, @Query("CompanyId") companyId: Int, @Query("UserId") userId: Int): Call<MeetingDetailsBean>

    // calendar fragment
    @GET("GetMeetingsCalendar")
    fun getMeetingsCalendar(@Query("type") type: String, @Query("UserId") userId: String, @Query("CompanyId") companyId: String): Call<GetMeetingCalendarBean>

    /**
     * The ids here are Strings while similar endpoints take Int, but both arrive at the server as
     * plain query text.
     */
    @GET("CalendarMeetingDetail")
    fun calendarMeetingDetail(@Query("type") type: String, @Query("Mid") meetingId: String, @Query("CompanyId") companyId: String): Call<GetCalMeetingDetailBean>

    // all mettings fragment
    @GET("GetAllMeetings")
    fun getAllMeetings(@Query("UserType") userType: String, @Query("UserId") userId: String, @Query("CompanyId") companyId: String): Call<GetAllMeetingsBean>

    // group fragment
    @GET("GetallGroupdata")
    fun getallGroupdata(@Query("type") type: String, @Query("CompanyId") companyId: String): Call<GetAllGroupBean>

    // Members fragment
    @GET("GetAllmembers")
    fun getAllmembers(@Query("type") type: String, @Query("CompanyId") companyId: String): Call<GetAllMemberBean>

    @POST("ChangeMemberStatus")
    fun changmemberstatus(@Body params: HashMap<String, String>): Call<ChangeMemStatusBean>

    // MeetingDetails Activity
    @POST("AttendanceMarking")
    fun attendanceMarking(@Body params: HashMap<String, String>): Call<BookNBean>

    @POST("PublishMeeting")
    fun publishMeeting(@Body params: HashMap<String, String>): Call<BookNBean>

    @POST("UnpublishMeeting")
    fun unpublishMeeting(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * This meeting-state change is a GET, so the map's entries become query parameters instead of
     * a JSON body like the publish calls above.
     */
    @GET("CloseReopenMeeting")
    fun closeOpenMeeting(@QueryMap params: HashMap<String, String>): Call<BookNBean>

    @GET("GetGroupMembers")
    fun getGroupMembers(@Query("GroupId") groupId: Int, @Query("CompanyId") companyId: Int): Call<GetGroupMemberBean>

    /**
     * Only Mid is sent as a parameter; no company or user id accompanies it apart from the headers
     * ApiClient adds.
     */
    @GET("GetProxyLists")
    fun getProxyLists(@Query("Mid") mId: Int): Call<GetProxyReqListBean>

    @POST("CancelProxy")
    fun cancelProxy(@Body params: HashMap<String, String>): Call<BookNBean>

    // Edit Meeting Activity
    @GET("EditMeeting_v1")
    fun getEditMeetingDetails(@Query("CompanyId") companyId: String, @Query("Mid") meetingId: String): Call<EditMeetingBean>

    @POST("ProxyDetail")
    fun proxyDetail(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * The four Int ids become four query parameters in the order they are declared.
     */
    @GET("GetProxyDetail")
    fun getProxyDetail(@Query("Mid") mId: Int, @Query("MemberId") memberId: Int, @Query("CompanyId") companyId: Int, @Query("UserId") userId: Int): Call<GetProxyDetailsBean>

    // add Meeting Activity
    @POST("SaveMeeting_v1")
    fun saveMeeting(@Body addMeetingRequest: AddMeetingRequest?): Call<SaveMeetingBean>

    /**
     * The key is lowercase companyId here, unlike CompanyId elsewhere; Retrofit sends query names
     * exactly as written, so keep the casing when editing.
     */
    @GET("GetMemberData")
    fun getMemberData(@Query("companyId") companyId: String): Call<GetMemberDataBean>

    @GET("Getlogincompanies")
    fun getCompanies(@Query("logintype") logintype: String, @Query("username") username: String, @Query("type") type: String): Call<GetCompaniesBean>

    /**
     * This hits the same Getlogincompanies path as getCompanies, but sends whatever keys the map
     * holds rather than the three fixed ones.
     */
    @GET("Getlogincompanies")
    fun getLoginCompanies(@QueryMap params: HashMap<String, String>): Call<GetCompaniesBean>

    @GET("GetMembertitles")
    fun getMemberTitle(): Call<GetMemTitleBean>

    /**
     * This takes no parameters and relies only on the headers from ApiClient; the reply is parsed
     * into TimeResponse.
     */
    @GET("gettimezones")
    fun getTimeZone(): Call<TimeResponse>

    // voting
    @POST("createvote")
    fun createVote(@Body saveVoteRequestModel: SaveVoteRequestModel): Call<VoteResponseModel>

    /**
     * Creating and removing a vote both parse their reply as VoteResponseModel, so one
     * result-handling path can serve either call.
     */
    @POST("removevote")
    fun removeVote(@Body removeVoteRequestModel: RemoveVoteRequestModel): Call<VoteResponseModel>

    /**
     * deviceImei and appVersion travel as text query values next to the two Int ids.
     */
    @GET("MobileAppDashboard")
    fun mobileAppDashboard(@Query("UserId") userId: Int, @Query("CompanyId") companyId: Int, @Query("DeviceIMEI") deviceImei: String, @Query("Appversion") appVersion: String): Call<DashBoardBean>

    @GET("GetMeetingTypes")
    fun getMeetingTypes(@Query("CompanyId") companyId: Int): Call<GetMeetingTypeBean>

    @GET("GetGroups")
    fun getGroups(@Query("CompanyId") companyId: Int): Call<GetGroupsRollBean>

    /**
     * SaveMember is declared twice: this form sends a JSON object built from the map, while addMem
     * below sends a caller-built RequestBody to the same path.
     */
    @POST("SaveMember")
    fun saveMember(@Body params: HashMap<String, String>): Call<SaveMemberBean>

    @POST("SaveMember")
    fun addMem(@Body file: RequestBody): Call<SaveMemberBean>

    @POST("SaveGroup")
    fun saveGroup(@Body params: HashMap<String, String>): Call<SaveGroupBean>

    /**
     * ChangeGroupStatus is also declared with a string map as changGroupStatus further down; both
     * parse the reply as ChangeGroupStatusBean.
     */
    @POST("ChangeGroupStatus")
    fun changStatus(@Body params: ChangeStatusRequest): Call<ChangeGroupStatusBean>

    @POST("DeleteMeetingTypes")
    fun deleteMeetingTypes(@Body params: HashMap<String, String>): Call<BookNBean>

    @GET("EditMember")
    fun editMember(@Query("CompanyId") companyId: String, @Query("MemberId") memberId: String): Call<EditMemberBean>

    /**
     * Both keys are lowercase here, companyId and groupid, and are sent as written.
     */
    @GET("Editgroup")
    fun editgroup(@Query("companyId") companyId: String, @Query("groupid") groupId: String): Call<EditGroupBean>


    @POST("ManageMeetingTypes")
    fun manageMeetingTypes(@Body params: HashMap<String, String>): Call<SaveMeetingTypeBean>

    /**
     * No parameters are sent; only the headers from ApiClient accompany the request.
     */
    @GET("GetMeetingFolders")
    fun newMeetingFolders(): Call<NewMeetingFolderBean>

    /**
     * Every map entry becomes a query parameter, and a null key or value is rejected before
     * sending.
     */
    @GET("Documentcentermeetingfolders_App")
    fun getDocCentreMeetFolderApp(@QueryMap params: HashMap<String, String>): Call<AfterFolderOneBean>

    @GET("MeetingFolderData_App")
    fun meetingFolderDataApp(@QueryMap params: HashMap<String, String>): Call<FolderOneMeetingBean>

    /**
     * This uses the same lowercase companyId and groupid keys as editgroup.
     */
    @GET("GetGroupwisemembers")
    fun getGroupwisemembers(@Query("companyId") companyId: String, @Query("groupid") groupId: String): Call<GetGroupwiseMemberBean>

    /**
     * Although it removes a member, this is a GET, so the three Int ids travel in the query
     * string.
     */
    @GET("RemoveMemberFromGroup")
    fun removeMemberFromGroup(@Query("groupid") groupId: Int, @Query("companyId") companyId: Int, @Query("MemberId") memberid: Int): Call<RemoveGroupWiseMemBean>
    // minutes
    @GET("ShowMeetingAgendas_App")
    fun getMeetingMinutes(@Query("CompanyId") companyId: Int, @Query("UserId") userId: String, @Query("Mid") meetingId: String): Call<ViewAgendaBean>

    /**
     * Unlike getMeetingMinutes above, this sends no CompanyId; both parse into ViewAgendaBean.
     */
    @GET("ShowMeetingResolutions_App")
    fun getMeetingResolution(@Query("UserId") userId: String, @Query("Mid") meetingId: String): Call<ViewAgendaBean>

    @POST("ProposeMinute")
    fun proposeMinute(@Body params: HashMap<String, String>): Call<BookNBean>

    @POST("App_PublishMinutes")
    fun publishUnpublishMinutes(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * This uses the same three query keys as getAgendaComments below and parses into the same
     * CommentBean, on a different path.
     */
    @GET("GetMinutescomment")
    fun getMinuteComments(@Query("MeetingId") mid: Int, @Query("AgendaId") agendaId: Int, @Query("UserId") userId: Int): Call<CommentBean>

    @POST("AddMinutecomment")
    fun addDeleteMinuteComments(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * Minute text and ids go in a string map serialized to JSON; the reply is the common BookNBean
     * used by most write calls here.
     */
    @POST("AddMeetingMinute")
    fun saveUpdateMinute(@Body params: HashMap<String, String>): Call<BookNBean>

    // resolutions
    @GET("ShowMeetingAgendas")
    fun getViewAgendaList(@Query("Mid") mid: Int, @Query("UserId") userId: Int, @Query("CompanyId") companyId: Int): Call<ViewAgendaBean>

    /**
     * Agenda lists, minutes and resolution documents all parse into ViewAgendaBean, so they share
     * one response model.
     */
    @GET("GetResolutionDocuments")
    fun getViewResolutionList(@Query("Mid") mid: Int, @Query("UserId") userId: Int, @Query("CompanyId") companyId: Int): Call<ViewAgendaBean>

    @POST("ProxyRequestAction")
    fun proxyRequestAction(@Body params: HashMap<String, String>): Call<BookNBean>

    @POST("AddMeetingResolution")
    fun saveUpdateResolution(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * Publishing resolutions uses a string-map body and returns BookNBean, the same shape as
     * publishUnpublishMinutes.
     */
    @POST("PublishResolutions_App")
    fun publishUnpublishResolution(@Body params: HashMap<String, String>): Call<BookNBean>


    /*agenda*/

    @GET("App_GetAllAgendaItems")
    fun getAllAgendaItems(@Query("ParentId") parentId: Int, @Query("ChildId") childId: Int, @Query("CompanyId") companyId: Int, @Query("UserId") userId: String, @Query("Mid") meetingId: String): Call<AgendaBean>

    /**
     * Agendas are added and deleted through one endpoint that takes a string map; nothing in this
     * declaration separates the two cases.
     */
    @POST("AddAgendaItems")
    fun addDeleteAgenda(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * This GET builds its query string entirely from the caller's map, so parameter names are set
     * by the caller.
     */
    @GET("ChangeGroupowners")
    fun getChairPersonSecratary(@QueryMap params: HashMap<String, String>): Call<ChairPersonBean>

    /**
     * This is the second ChangeGroupStatus declaration, taking a string map instead of the
     * ChangeStatusRequest model used by changStatus.
     */
    @POST("ChangeGroupStatus")
    fun changGroupStatus(@Body params: HashMap<String, String>): Call<ChangeGroupStatusBean>

    @POST("AddMembertoGroup")
    fun addMembertoGroup(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * Like updateProfile and addMem, this sends a prebuilt RequestBody so that agenda edits can
     * carry content the Gson converter does not produce.
     */
    @POST("EditAgendaItem")
    fun editAgendaItem(@Body file: RequestBody): Call<BookNBean>

    /**
     * The agenda id goes under lowercase agendaid, next to UserId and Mid, all sent as String.
     */
    @GET("App_GetAgendaDocs")
    fun getAgendaDocs(@Query("UserId") userId: String, @Query("Mid") meetingId: String, @Query("agendaid") agendaId: String): Call<EditAgendaBean>

    @POST("DeleteAgendaDoc")
    fun deleteAgendaDoc(@Body params: HashMap<String, String>): Call<BookNBean>

    @POST("App_PublishAgenda")
    fun publishAgenda(@Body params: HashMap<String, String>): Call<BookNBean>

    @POST("ProposeAgenda")
    fun proposeAgenda(@Body params: HashMap<String, String>): Call<BookNBean>

    @POST("AddAgendaCommets")
    fun addDeleteComments(@Body params: HashMap<String, String>): Call<BookNBean>

    /**
     * This mirrors getMinuteComments with the same MeetingId, AgendaId and UserId keys, returning
     * CommentBean.
     */
    @GET("GetAgendaComments")
    fun getAgendaComments(@Query("MeetingId") mid: Int, @Query("AgendaId") agendaId: Int, @Query("UserId") userId: Int): Call<CommentBean>

    @GET("GetGroupsDoc")
    fun getGroupsDoc(@Query("UserId") userId: Int, @Query("CompanyId") companyId: Int): Call<GetGroupDocBean>

    @POST("addmembervote")
    fun addMemberVote(@Body addMemberVoteRequest: AddMemberVoteRequest?): Call<AddMemberVoteResponse>


    /**
     * The meeting key is MId with a capital I, unlike Mid elsewhere, and it is sent as written;
     * the reply fills VotedAgenda.
     */
    @GET("getvotedagendas")
    fun getVotedAgendas(@Query("UserId") userId: Int, @Query("CompanyId") companyId: Int, @Query("MId") meetingId: Int): Call<VotedAgenda>

    /**
     * This uses the same MId spelling as getVotedAgendas and adds VoteId, typically taken from a
     * VotesListItem's voteId.
     */
    @GET("getvotedetail")
    fun getVoteDetail(@Query("UserId") userId: Int, @Query("MId") meetingId: Int, @Query("VoteId") voteId: Int): Call<VotedDetail>
}
