/*
 * Forwards every app request to a ServiceHandler, with DataManager acting as a thin pass-through
 * layer between callers and the network handler. Each public method makes exactly one
 * ServiceHandler call, passing on the caller's arguments together with the ResponseCallback and
 * Context. Every method returns Unit, so results reach callers only through the callback and never
 * as return values. Only loginUser builds its own request map, and it fills in device details
 * taken from Common. The class keeps no state besides its two constructor references, and it does
 * not enforce any order between calls.
 */
package com.app.smartboard.data

import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.smartboard.common.Common
import com.app.smartboard.data.model.AddMeetingRequest
import com.app.smartboard.data.model.AddMemRequest
import com.app.smartboard.data.model.AgendaModel.SubmitEditData
import com.app.smartboard.data.model.LoginModel
import com.app.smartboard.data.model.vote.AddMemberVoteRequest
import com.app.smartboard.data.model.vote.RemoveVoteRequestModel
import com.app.smartboard.data.model.vote.SaveVoteRequestModel
import com.app.smartboard.data.retrofitRequest.ServiceHandler
import com.app.smartboard.view_interface.ResponseCallback

/**
 * Both dependencies are supplied from outside and never reassigned. Common is used only by
 * loginUser, and ServiceHandler is used by every method. The class holds no per-call state, so
 * separate calls cannot affect each other through this object.
 */
class DataManager(private val mServiceHandler: ServiceHandler, private val common: Common) {

    //    login
    fun loginUser(loginModel: LoginModel, responseCallback: ResponseCallback, context: Context) {
        // A new map is built on every login call. Its value type is non-null String, so each
        // assigned value must be a String. The keys are sent exactly as written here, including
        // their mixed casing ("companyId", "Source", "OSVersion", "IMEIno"). Renaming a key
        // changes the request that the handler receives.
        val map = HashMap<String, String>()
        map["username"] = loginModel.username
        map["password"] = loginModel.password
        map["logintype"] = loginModel.logintype
        map["companyId"] = loginModel.companyId
        map["Source"] = loginModel.source
        // OSVersion and IMEIno come from Common, and both calls need the Context. That is why
        // loginUser takes a non-null Context, while getCompanies accepts a nullable one.
        map["OSVersion"] = common.getBuildVersion(context)
        map["IMEIno"] = common.deviceId(context)
        // DeviceType is a constant, so every login sent through this class reports the same device
        // type no matter what the LoginModel contains.
        map["DeviceType"] = "ANDROID"
        // The map key differs from the model field. "AppToken" is filled from deviceToken, and
        // "Appversion" from appVersion. Anyone searching by one name will not find the other.
        map["AppToken"] = loginModel.deviceToken
        map["Appversion"] = loginModel.appVersion
        // The handler takes the callback first and the map second. Success or failure of the login
        // is reported only through responseCallback.
        mServiceHandler.loginUser(responseCallback, map, context)
    }

    //    getCompanyList
    fun getCompanies(loginType: String, username: String, type: String, responseCallback: ResponseCallback, context: Context?) {
        // The nullable Context is passed on as it is. DataManager does not check it for null.
        mServiceHandler.getCompanies(loginType, username, type, responseCallback, context)
    }

    //    Reset Password OTP
    fun resetPasswordOTP(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        // The caller's map goes to the handler as the same instance, with no copy, no added keys
        // and no validation here. Its content is entirely the caller's responsibility.
        mServiceHandler.resetPasswordOTP(responseCallback, map, context)
    }

    //    ValidateOTP
    fun validateOTP(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        // DataManager does not order resetPasswordOTP, validateOTP and saveChangePassword. Any
        // sequence between these steps must be kept by the callers.
        mServiceHandler.validateOTP(responseCallback, map, context)
    }

    //    Save Change password
    fun saveChangePassword(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.saveChangePassword(responseCallback, map, context)
    }

    //    Add Delete Agenda
    fun addDeleteAgenda(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        // Like most map-based methods, this one puts the callback before the map in the handler
        // call. Compare addDeleteComments below.
        mServiceHandler.addDeleteAgenda(responseCallback, map, context)
    }

    //    Publish agenda
    fun publishAgenda(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.publishAgenda(responseCallback, map, context)
    }

    //    add delete comments
    fun addDeleteComments(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        // Here the handler takes the map first and the callback second, unlike addDeleteAgenda
        // above. The two arguments have different types, so swapping them by mistake would not
        // compile.
        mServiceHandler.addDeleteComments(map, responseCallback, context)
    }

    //    Add Delete Minute Comments
    fun addDeleteMinuteComments(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.addDeleteMinuteComments(map, responseCallback, context)
    }

    //    Get Memeber Data
    fun getMemberData(companyId: String, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.getMemberData(companyId, responseCallback, context)
    }

    //    Save group
    fun saveGroup(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.saveGroup(responseCallback, map, context)
    }


    //    get All group data
    fun getallGroupdata(type: String, companyId: String, responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        // swipeLayout is non-null here, while getGroupwisemembers and getMeetingTypes accept null.
        // Callers of this method must always supply a layout. DataManager only passes the layout
        // through and never reads or changes it.
        mServiceHandler.getallGroupdata(type, companyId, responseCallback, context, swipeLayout)
    }

    //    change Status on Group
    fun changGroupStatus(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.changGroupStatus(responseCallback, map, context)
    }

    //    edit group
    fun editgroup(companyId: String, groupId: String, responseCallback: ResponseCallback, context: Context?) {
        // companyId and groupId are Strings here, whereas getGroupMembers and
        // removeMemberFromGroup take the same kinds of ids as Int.
        mServiceHandler.editgroup(companyId, groupId, responseCallback, context)
    }

    //    get Group wise members
    fun getGroupwisemembers(companyId: String, groupId: String, responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout?) {
        // A null swipeLayout is allowed and passed through unchanged.
        mServiceHandler.getGroupwisemembers(companyId, groupId, responseCallback, context, swipeLayout)
    }

    //    get All members
    fun getAllmembers(type: String, companyId: String, responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        mServiceHandler.getAllmembers(type, companyId, responseCallback, context, swipeLayout)
    }

    //    change status on memebrs
    fun changmemberstatus(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.changmemberstatus(responseCallback, map, context)
    }

    //    get All notifications
    fun getAllNotifications(map: HashMap<String, Any>, responseCallback: ResponseCallback, context: Context) {
        // Unlike most request maps in this class, the notification, status and logout maps are
        // HashMap<String, Any>. Their values may be numbers or other non-String objects.
        mServiceHandler.getAllNotifications(responseCallback, map, context)
    }

    fun updateNotificationStatus(map: HashMap<String, Any>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateNotificationStatus(responseCallback, map, context)
    }

    //    logout
    fun getLogout(map: HashMap<String, Any>, responseCallback: ResponseCallback, context: Context) {
        // The logout map shares the Any value type with the notification calls. Which keys it
        // needs is decided by the caller and the handler.
        mServiceHandler.getLogout(responseCallback, map, context)
    }

    //  edit Member
    fun editMember(companyId: String, memberId: String, responseCallback: ResponseCallback, context: Context?) {
        // The argument order (companyId, memberId) matches editgroup's (companyId, groupId).
        mServiceHandler.editMember(companyId, memberId, responseCallback, context)
    }

    //  manage meeting types
    fun manageMeetingTypes(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.manageMeetingTypes(responseCallback, map, context)
    }

    //  Delete meeting types
    fun deleteMeetingTypes(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.deleteMeetingTypes(responseCallback, map, context)
    }

    //  attendance marking
    fun attendanceMarking(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.attendanceMarking(responseCallback, map, context)
    }


    //  save or update minute
    fun saveUpdateMinute(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        // The minute and resolution save and publish calls all use the map-first order (map,
        // callback, context).
        mServiceHandler.saveUpdateMinute(map, responseCallback, context)
    }

    //  save or update resolution
    fun saveUpdateResoltuion(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        // The public name is spelled saveUpdateResoltuion, but it calls the handler's
        // saveUpdateResolution. Searching by either spelling finds only one of the two.
        mServiceHandler.saveUpdateResolution(map, responseCallback, context)
    }

    //  publish or unpublish minutes
    fun publishUnpublishMinutes(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.publishUnpublishMinutes(map, responseCallback, context)
    }

    //  publish or unpublish resolution
    fun publishUnpublishResolution(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.publishUnpublishResolution(map, responseCallback, context)
    }

    //  proxyDetail
    fun proxyDetail(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.proxyDetail(responseCallback, map, context)
    }

    //   cancelProxy
    fun cancelProxy(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.cancelProxy(responseCallback, map, context)
    }

    //  getAllAgendaItems
    fun getAllAgendaItems(parentId: Int, childId: Int, companyId: Int, userId: String, meetingId: String, responseCallback: ResponseCallback, context: Context?) {
        // The id parameters mix types. parentId, childId and companyId are Int, while userId and
        // meetingId are Strings. All five are forwarded in the same order as received.
        mServiceHandler.getAllAgendaItems(parentId, childId, companyId, userId, meetingId, responseCallback, context)
    }

    //  getMeetingMinutes
    fun getMeetingMinutes(companyId: Int, userId: String, meetingId: String, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.getMeetingMinutes(companyId, userId, meetingId, responseCallback, context)
    }

    //  getMeetingResolution
    fun getMeetingResolution(userId: String, meetingId: String, responseCallback: ResponseCallback, context: Context?) {
        // Unlike getMeetingMinutes, this call sends no companyId, only userId and meetingId.
        mServiceHandler.getMeetingResolution(userId, meetingId, responseCallback, context)
    }

    //  getChairPersonSecratary
    fun getChairPersonSecratary(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getChairPersonSecratary(responseCallback, map, context)
    }

    //    add member
    fun addMem(addMemRequest : AddMemRequest
               , responseCallback: ResponseCallback
               , context: Context, isSelectedProfile : String,isSelectedSign : String) {
        // The arguments are reordered for the handler. The callback goes first and the request
        // second, followed by the two selection strings, with the context last. isSelectedProfile
        // and isSelectedSign are forwarded unchanged and in that order, and swapping them would
        // still compile because both are Strings.
        mServiceHandler.addMem(responseCallback,addMemRequest, isSelectedProfile,isSelectedSign,context)
    }

    fun updateProfile(addMemRequest : AddMemRequest, responseCallback: ResponseCallback,
                      context: Context, isSelected : String) {
        // This method has the same reordering as addMem, but with a single selection flag instead
        // of two.
        mServiceHandler.updateProfile(responseCallback,addMemRequest,isSelected,context)
    }

    fun getAllMeetings(userType: String, userId: String, companyId: String, responseCallback: ResponseCallback,
                       context: Context?) {
        // The three String parameters keep their order. Because they share a type, a misordered
        // call compiles silently.
        mServiceHandler.getAllMeetings(userType,userId,companyId,responseCallback,context)
    }

    fun getGroups(companyId: Int, responseCallback: ResponseCallback,
                  context: Context?) {
        // companyId is an Int here, while getallGroupdata takes it as a String. Callers must
        // convert to the type each method expects.
        mServiceHandler.getGroups(companyId,responseCallback,context)
    }

    fun getMeetingTypes(companyId: Int, responseCallback: ResponseCallback,
                        context: Context?, swipeLayout: SwipeRefreshLayout?) {
        // swipeLayout may be null, and it is passed through as given.
        mServiceHandler.getMeetingTypes(companyId,responseCallback,context,swipeLayout)
    }

    fun removeMemberFromGroup(groupId : Int,companyId: Int,memberId : Int,
                              responseCallback: ResponseCallback, context: Context?) {
        // The ids go through in the order group, company, member. All three are Int, so the
        // compiler would not catch a swapped argument.
        mServiceHandler.removeMemberFromGroup(groupId,companyId, memberId, responseCallback, context)
    }

    fun getAgendaDocs(userId: String, mId: String, agendaId: String, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.getAgendaDocs(userId,mId,agendaId,responseCallback,context)
    }

    fun getEditMeetingDetails(companyId: String, mId: String, responseCallback: ResponseCallback,
                              context: Context?) {
        mServiceHandler.getEditMeetingDetails(companyId,mId,responseCallback,context)
    }

    fun mobileAppDashboard(userId: Int,companyId: Int,appVersion : String,
                              deviceImei : String,responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        mServiceHandler.mobileAppDashboard(userId,companyId,appVersion,deviceImei,responseCallback,context, swipeLayout)
    }

    fun editAgendaItem(submitEditData: SubmitEditData, responseCallback: ResponseCallback, context: Context?) {
        // The public name differs from the handler method it calls, editAgendaDialogSave. The
        // request object comes after the callback.
        mServiceHandler.editAgendaDialogSave(responseCallback,submitEditData,context)
    }

    fun profileSettings(userId: Int,companyId: Int,
              responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.profileSettings(userId, companyId, responseCallback, context)
    }

    fun getGroupsDoc(userId: Int,companyId: Int,
                     responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        // This call sends userId and companyId. The non-null swipeLayout is forwarded as it is.
        mServiceHandler.getGroupsDoc(userId, companyId, responseCallback, context, swipeLayout)
    }

    fun appCalendarData(userId: Int,companyId: Int,
              responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.appCalendarData(userId, companyId, responseCallback, context)
    }

    fun appCalendarEventsDetail(userId: Int,companyId: Int,selectedDate : String,
                                responseCallback: ResponseCallback, context: Context?) {
        // selectedDate is a String and is passed through without parsing or format checks here.
        mServiceHandler.appCalendarEventsDetail(userId, companyId, selectedDate, responseCallback, context)
    }

    fun newMeetingsFolder(responseCallback: ResponseCallback, context: Context?,
                          swipeLayout: SwipeRefreshLayout) {
        // This call takes no ids or map, and it forwards to the handler's newMeetingFolders, which
        // has a slightly different name.
        mServiceHandler.newMeetingFolders(responseCallback, context, swipeLayout)
    }

    fun getMeetingsFolder(folderId: Int, companyId: Int,
                          responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        mServiceHandler.getMeetingsFolder(folderId,companyId, responseCallback, context,swipeLayout)
    }

    // folderName is accepted but not sent with the request
    fun appDocumentcentermeetingfolders(meetingId: Int, companyId: Int,folderName : String,
                          responseCallback: ResponseCallback, context: Context?) {
        // Only meetingId and companyId reach the handler, in that order.
        mServiceHandler.appDocumentcentermeetingfolders(meetingId,companyId, responseCallback, context)
    }

    fun meetingFolderDataApp(map : HashMap<String,String>,
                             responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        // The map and swipeLayout go to the handler with the map first. Their content is defined
        // by the caller.
        mServiceHandler.meetingFolderDataApp(map, responseCallback, context,swipeLayout)
    }

    fun getDocCentreMeetFolderApp(map : HashMap<String,String>,
                                  responseCallback: ResponseCallback, context: Context?, swipeLayout: SwipeRefreshLayout) {
        mServiceHandler.getDocCentreMeetFolderApp(map, responseCallback, context,swipeLayout)
    }

    fun getGroupMembers(groupId: Int,companyId: Int,
                     responseCallback: ResponseCallback, context: Context?) {
        // This call takes Int ids, unlike getGroupwisemembers, which takes Strings for the same
        // pair.
        mServiceHandler.getGroupMembers(groupId, companyId, responseCallback, context)
    }

    fun getMeetingDetail(mid: Int, companyId: Int,userId: Int,
                        responseCallback: ResponseCallback, context: Context?) {
        // The order is mid, companyId, userId. Note that getViewAgendaList below takes userId
        // before companyId.
        mServiceHandler.getMeetingDetail(mid, companyId,userId, responseCallback, context)
    }

    fun getViewAgendaList(mid: Int,userId: Int, companyId: Int,
                         responseCallback: ResponseCallback, context: Context?) {
        // The order is mid, userId, companyId, the same as getViewResolutionList.
        mServiceHandler.getViewAgendaList(mid, userId ,companyId, responseCallback, context)
    }

    fun getViewResolutionList(mid: Int,userId: Int, companyId: Int,
                          responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.getViewResolutionList(mid, userId ,companyId, responseCallback, context)
    }

    // the service handler takes agendaId before userId
    fun getViewAgendaComments(mid : Int,userId : Int, agendaId: Int,
                        responseCallback: ResponseCallback, context: Context?, swipeRefreshLayout: SwipeRefreshLayout) {
        // All three ids are Int, so the reordering cannot be caught by the compiler. Changing
        // either parameter list needs a matching change to this call.
        mServiceHandler.getAgendaComments(mid, agendaId, userId, responseCallback, context, swipeRefreshLayout)
    }

    fun getMinuteComments(mid : Int,userId : Int, agendaId: Int,
                         responseCallback: ResponseCallback, context: Context?, swipeRefreshLayout: SwipeRefreshLayout) {
        // This call reorders the ids the same way as getViewAgendaComments. userId is accepted
        // second but passed third, after agendaId, and only their Int types line up.
        mServiceHandler.getMinuteComments(mid, agendaId, userId, responseCallback, context, swipeRefreshLayout)
    }

   fun getProxyLists(mid: Int,
                         responseCallback: ResponseCallback, context: Context?) {
        // This call sends only the meeting id.
        mServiceHandler.getProxyLists(mid, responseCallback, context)
    }

    fun getProxyDetail(mid: Int,memberId: Int,comapnyId: Int,userId: Int,
                     responseCallback: ResponseCallback, context: Context?) {
        // The ids are passed in the order mid, memberId, comapnyId, userId, and all are Int.
        mServiceHandler.getProxyDetail(mid, memberId,comapnyId,userId, responseCallback, context)
    }

    fun publishMeeting(map: HashMap<String, String>,
                       responseCallback: ResponseCallback, context: Context?) {
        // Meeting, document and proxy actions use the map-first order and accept a nullable
        // Context.
        mServiceHandler.publishMeeting(map,responseCallback,context)
    }

    fun deleteAgendaDoc(map: HashMap<String, String>,
                        responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.deleteAgendaDoc(map,responseCallback,context)
    }

    fun proposeAgenda(map: HashMap<String, String>,
                        responseCallback: ResponseCallback, context: Context) {
        // proposeAgenda and proposeMinute use the callback-first order and need a non-null
        // Context, unlike publishMeeting and unpublishMeeting.
        mServiceHandler.proposeAgenda(responseCallback,map,context)
    }

    fun proposeMinute(map: HashMap<String, String>,
                      responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.proposeMinute(responseCallback,map,context)
    }

    fun proxyRequestAction(map: HashMap<String, String>,
                      responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.proxyRequestAction(map,responseCallback,context)
    }

    fun unpublishMeeting(map: HashMap<String, String>,
                      responseCallback: ResponseCallback, context: Context?) {
        // The map is passed to the handler without being changed.
        mServiceHandler.unpublishMeeting(map,responseCallback,context)
    }

    fun addMembertoGroup(map: HashMap<String, String>,
                         responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.addMembertoGroup(map,responseCallback,context)
    }

    fun closeOpenMeeting(map: HashMap<String, String>,
                         responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.closeOpenMeeting(map,responseCallback,context)
    }

    fun saveMeeting(addMeetingRequest: AddMeetingRequest,
                   responseCallback: ResponseCallback, context: Context?) {
        // This call takes a typed AddMeetingRequest instead of a map. The object is handed over as
        // it is.
        mServiceHandler.saveMeeting(addMeetingRequest,responseCallback,context)
    }

    fun getMemberTitle(responseCallback: ResponseCallback, context: Context?) {
        // This call takes no parameters besides the callback and the context.
        mServiceHandler.getMemberTitle(responseCallback,context)
    }

    fun getAppVersion(responseCallback: ResponseCallback, context: Context) {
        // Unlike getMemberTitle, this method needs a non-null Context.
        mServiceHandler.getAppVersion(responseCallback,context)
    }

    //    Create Vote Agenda
    fun createVote(saveVoteRequestModel: SaveVoteRequestModel, responseCallback: ResponseCallback, context: Context?) {
        // The vote create, remove and add calls take typed request objects and forward them first,
        // ahead of the callback.
        mServiceHandler.createVote(saveVoteRequestModel, responseCallback, context)
    }

    fun removeVote(removeVoteRequestModel: RemoveVoteRequestModel, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.removeVote(removeVoteRequestModel, responseCallback, context)
    }

    fun getVotedAgendas(userId: Int,companyId: Int,meetingId: Int,
                        responseCallback: ResponseCallback, context: Context, swipeLayout: SwipeRefreshLayout) {
        // Both Context and swipeLayout are non-null here. The ids go in the order user, company,
        // meeting.
        mServiceHandler.getVotedAgendas(userId,companyId,meetingId,responseCallback,context,swipeLayout)
    }

    fun getVoteDetail(userId: Int, meetingId : Int, voteId : Int,
                        responseCallback: ResponseCallback, context: Context) {
        // No companyId is sent. The ids go as user, meeting, vote, all Int, so their order must
        // match the handler's.
        mServiceHandler.getVoteDetail(userId,meetingId,voteId,responseCallback,context)
    }

    fun addMemberVote(addMemberVoteRequest: AddMemberVoteRequest, responseCallback: ResponseCallback, context: Context) {
        // Context is non-null here, unlike createVote and removeVote, which accept null.
        mServiceHandler.addMemberVote(addMemberVoteRequest, responseCallback, context)
    }

    fun getTimeZone(responseCallback: ResponseCallback, context: Context) {
        // This call takes no parameters besides the callback and the context. The result is
        // delivered through the callback.
        mServiceHandler.getTimeZone(responseCallback,context)
    }

}
