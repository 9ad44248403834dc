package in.garlarel.vgn.api;

import in.garlarel.vgn.model.AboutUs;
import in.garlarel.vgn.model.Communication;
import in.garlarel.vgn.model.Complaints;
import in.garlarel.vgn.model.Contacts;
import in.garlarel.vgn.model.CountryAndState;
import in.garlarel.vgn.model.CustomerDashboard;
import in.garlarel.vgn.model.LoginResponse;
import in.garlarel.vgn.model.MyDetail;
import in.garlarel.vgn.model.OtpResponse;
import in.garlarel.vgn.model.Payment;
import in.garlarel.vgn.model.Project;
import in.garlarel.vgn.model.ProjectDetail;
import in.garlarel.vgn.model.ProjectList;
import in.garlarel.vgn.model.ProjectsStatus;
import in.garlarel.vgn.model.ResponseData;
import in.garlarel.vgn.model.Snag;
import in.garlarel.vgn.model.SnagDetail;
import in.garlarel.vgn.model.UpdateSnagDetail;
import in.garlarel.vgn.model.VerifyOtpResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so Retrofit resolves each one against the client's base URL.
 * Multipart POSTs that need one value send it as a single part named "key".
 */
public interface ApiService {

    /* LOGIN */

    @Multipart
    @POST("postlogin")              // Customer login
    Call<LoginResponse> customerLogin(@PartMap Map<String, RequestBody> parts);

    /* REFER A FRIEND */

    @Multipart
    @POST("showreferafriend")       // Get list of projects
    Call<ProjectList> getProjectList(@Part("key") RequestBody key);

    /**
     * PartMap keys become the multipart part names, so callers must use the field names the server
     * expects for each endpoint.
     */
    @Multipart
    @POST("postshowreferafriend")   // Refer a friend
    Call<ResponseData> referFriend(@PartMap Map<String, RequestBody> parts);

    /* VIEW COMPLAINTS */

    @Multipart
    @POST("showcomplaints")         // Get list of complaints
    Call<Complaints> getComplaints(@Part("key") RequestBody key);

    /* RAISE COMPLAINTS */

    @Multipart
    @POST("showraisecomplaints")    // Get list of complaints
    Call<Complaints> getRaiseComplaints(@Part("key") RequestBody key);

    @Multipart
    @POST("postraisecomplaints")    // Raise complaints
    Call<ResponseData> raiseComplaint(@PartMap Map<String, RequestBody> parts);

    /* CREATE SNAG */

    @Multipart
    @POST("postcreatesnag")         // Create snag
    Call<ResponseData> createSnag(@PartMap Map<String, RequestBody> parts);

    /* PAYMENT HISTORY */

    @Multipart
    @POST("paymenthistorynew")      // Get payment history
    Call<Payment> getPaymentHistory(@Part("key") RequestBody key);

    /* PROJECT STATUS */

    @Multipart
    @POST("projectstatus")         // Get project status
    Call<ProjectsStatus> getProjectStatus(@Part("key") RequestBody key);

    /* VIEW SNAG */

    @Multipart
    @POST("showsnag")               // View snag
    Call<Snag> getSnag(@Part("key") RequestBody key);

    @Multipart
    @POST("showcreatesnag")         // Get snag
    Call<SnagDetail> getSnagDetail(@Part("key") RequestBody key);

    /* UPDATE SNAG */

	@Multipart
	@POST("showupdatesnag")         // Get snag details
	Call<UpdateSnagDetail> getSnagDetails(@PartMap Map<String, RequestBody> parts);

	/**
	 * Both update-snag calls take free-form part maps, so the map the caller builds is the only
	 * record of which fields are sent.
	 */
	@Multipart
	@POST("postupdatesnag")         // Update snag
	Call<ResponseData> updateSnag(@PartMap Map<String, RequestBody> parts);

	/* COMMUNICATION */

	@Multipart
	@POST("communication")          // Get message
	Call<Communication> getCommunication(@PartMap Map<String, RequestBody> parts);

    /* ABOUT US */

    @GET("aboutus")                    // Get data of aboutus
    Call<AboutUs> getAboutUs();

    /* CONTACT US */

    @GET("contactus")                    // get data of contact us
    Call<Contacts> getContact();

    @Multipart
    @POST("postleads")
    Call<ResponseData> postLead(@PartMap Map<String, RequestBody> parts);

    // Dashboard API

    @Multipart
    @POST("dashboard")           //Get DashBoard data
    Call<CustomerDashboard> getDashboard(@Part("key") RequestBody key);





    /* MISC  APIs */

    @GET("ongoing")                    // Get list of ongoing projects
    Call<Project> ongoingProjects();

    /**
     * Plain GETs with no key part, so these lists are fetched without identifying the user.
     */
    @GET("completed")                  // Get list of completed projects
    Call<Project> completedProjects();

    /**
     * The int id is substituted into the {id} path segment, not sent as a part or a query.
     */
    @GET("newongoingviewdetails/{id}")              //get details of on going projects
    Call<ProjectDetail> ongoingProjectDetails(@Path("id") int id);

    @GET("newcompletedviewdetails/{id}")              //get details of completed projects
    Call<ProjectDetail> completedProjectDetails(@Path("id") int id);

    /*Mydetails Api*/

    @Multipart
    @POST("mydetails")  //customer mydetails fetch
    Call<MyDetail> getMyDetails(@Part(value = "key") RequestBody key);

    /*Edit profile*/
    @Multipart
    @POST("postchangemydetails")  //customer mydetails update
    Call<ResponseData> editProfile(@PartMap Map<String, RequestBody> parts);

    /*Change Password*/
    @Multipart
    @POST("postchangepassword")
    Call<ResponseData>changePass(@PartMap Map<String,RequestBody> parts);




    /* LOGOUT */

    @Multipart
    @POST("postlogout")             // Customer logout
    Call<ResponseData> customerLogout(@Part("key") RequestBody key);

    /* FORGOT PASSWORD */

    @POST("forgotpassword_trigger_otp")
    Call<OtpResponse> triggerOtp(@Query("username") String mobile);

    /**
     * The forgot-password calls send their values as URL query parameters instead of multipart
     * parts. resetPassword takes a success_token, which Constant also names as an intent extra.
     */
    @POST("forgotpassword_validate_otp")
    Call<VerifyOtpResponse> validateOtp(@Query("username") String mobile, @Query("otpcode") String otp);

    @POST("forgotpassword_resetpwd_trigger")
    Call<OtpResponse> resetPassword(@Query("success_token") String successToken,
                                    @Query("password") String password, @Query("retype_password") String passwordConfirmation);

	/**
	 * A plain GET with no parameters, like aboutus and contactus.
	 */
	@GET("countryandstatenames")            // Get country and state list
	Call<CountryAndState> getCountryAndState();
}
