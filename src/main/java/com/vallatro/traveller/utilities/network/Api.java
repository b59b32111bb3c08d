/*
 * Declares the Retrofit service interface for the app's backend, where each method maps to one
 * relative endpoint under users/, resolved against the Retrofit base URL. Each method returns a
 * Call that sends nothing until execute or enqueue runs it, and a Call can run only once. Every
 * request except getProfile is a POST, and all but updateProfile send form-encoded fields. All
 * those fields are Strings, so counts, dates and ids reach the server as the caller formatted
 * them, and swapped arguments still compile; a null argument leaves its field out of the body.
 * Several endpoints are shared: users/flightenquiry by eight methods, and users/hotelenquiry,
 * users/carbookingenquiry and users/currencyexchange by four each. Methods on a shared endpoint
 * differ only in the fields they send and the model the reply is parsed into.
 */
package com.vallatro.traveller.utilities.network;

import com.vallatro.traveller.DTO.ChatModel;
import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.ReadCountModel;
import com.vallatro.traveller.DTO.account.ProfileModel;
import com.vallatro.traveller.DTO.account.update.UpdateProfileModel;
import com.vallatro.traveller.DTO.airlineCarList.airline.AirlineListModel;
import com.vallatro.traveller.DTO.airlineCarList.carr.CarListModel;
import com.vallatro.traveller.DTO.car.CarOutputModel;
import com.vallatro.traveller.DTO.currency.AgentBuyOutput;
import com.vallatro.traveller.DTO.flight.FlightSearchOutputModel;
import com.vallatro.traveller.DTO.holidays.HolidayModel;
import com.vallatro.traveller.DTO.hotel.HotelOutput;
import com.vallatro.traveller.DTO.locations.CityModel;
import com.vallatro.traveller.DTO.locations.statecity.CityStateModel;
import com.vallatro.traveller.DTO.login.LoginModel;
import com.vallatro.traveller.DTO.notification.NotificationModel;
import com.vallatro.traveller.DTO.services.car.CarServiceModel;
import com.vallatro.traveller.DTO.services.currency.CurrencyServiceModel;
import com.vallatro.traveller.DTO.services.flight.FlightServiceModel;
import com.vallatro.traveller.DTO.services.hotel.HotelServiceModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation at runtime from these annotations, so paths and field names
 * must match the server exactly; nothing here checks them.
 */
public interface Api {

    /**
     * Posts the mobile number and role_id to users/login and parses the reply as CommonModel;
     * role_id is passed through as given, so the caller decides the role.
     */
    @FormUrlEncoded
    @POST("users/login")
    Call<CommonModel>sendOtp(@Field("mobile") String mobile, @Field("role_id") String role_id);

    /**
     * Posts to users/loginverify with the second argument sent under the password field plus a
     * device_id, and, unlike sendOtp, parses the reply as LoginModel.
     */
    @FormUrlEncoded
    @POST("users/loginverify")
    Call<LoginModel> verifyOtp(@Field("mobile") String mobile, @Field("password") String password, @Field("device_id") String device_id);

    /**
     * user_id is substituted into the path and percent-escaped by Retrofit because the path is not
     * marked as encoded, so an id containing a slash stays one path segment.
     */
    @GET("users/getprofile/{user_id}")
    Call<ProfileModel> getProfile(@Path("user_id") String user_id);

    /**
     * Shares users/registration with registerAgent; this form sends anniversary and no company
     * fields, and role_id comes from the caller rather than being fixed here.
     */
    @FormUrlEncoded
    @POST("users/registration")
    Call<CommonModel>registerCustomer(@Field("firstname") String firstname, @Field("lastname") String lastname,
                          @Field("mobile") String mobile, @Field("email") String email, @Field("dob") String dob,
                          @Field("address") String address, @Field("anniversary") String anniversary,
                          @Field("role_id") String role_id, @Field("gender") String gender);

    /**
     * Agent registration adds companyname and partnername and drops anniversary; the other fields,
     * including the caller-supplied role_id, match registerCustomer.
     */
    @FormUrlEncoded
    @POST("users/registration")
    Call<CommonModel>registerAgent(@Field("firstname") String firstname, @Field("lastname") String lastname,
                                      @Field("companyname") String companyname, @Field("partnername") String partnername,
                                      @Field("mobile") String mobile, @Field("email") String email, @Field("dob") String dob,
                                      @Field("address") String address, @Field("role_id") String role_id, @Field("gender") String gender);

    /**
     * Each map entry becomes a part named by its key, while the separate Part carries its own name
     * and filename as built by the caller.
     */
    @Multipart
    @POST("users/updateprofile")
    Call<UpdateProfileModel> updateProfile(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);

    /**
     * This one-way form sends traveller counts (adult, child, infant) and departtype, with no
     * page_no, record_id or edit, and parses CommonModel.
     */
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<CommonModel> sendOneWayFlightEnquiry(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                  @Field("tocity") String tocity,@Field("departdate") String departdate, @Field("departtype") String departtype,
                                                  @Field("adult") String adultCount, @Field("child") String childCount, @Field("infant") String infantCount,
                                                  @Field("airclass") String airclass,@Field("airline") String airlineCode,@Field("user_id") String user_id);

    /**
     * Agent one-way post replaces the traveller counts with no_of_tickets, ticket_expiry_date and
     * ticket_amount, and adds recordtype.
     */
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<CommonModel> sendAgentFlightPostOneWay(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                @Field("tocity") String tocity, @Field("departdate") String departdate, @Field("airclass") String airclass,
                                                @Field("airline") String airlineCode, @Field("no_of_tickets") String noOfTickets,
                                                @Field("ticket_expiry_date") String ticket_expiry_date, @Field("ticket_amount") String  ticket_amount,
                                                @Field("user_id") String user_id, @Field("recordtype") String recordtype);

    /**
     * Same fields as sendAgentFlightPostOneWay plus returndate.
     */
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<CommonModel> sendAgentFlightPostRoundWay(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                  @Field("tocity") String tocity, @Field("departdate") String departdate,
                                                  @Field("returndate") String returndate, @Field("airclass") String airclass,
                                                  @Field("airline") String airlineCode, @Field("no_of_tickets") String noOfTickets,
                                                  @Field("ticket_expiry_date") String ticket_expiry_date, @Field("ticket_amount") String  ticket_amount,
                                                  @Field("user_id") String user_id, @Field("recordtype") String recordtype);

    /**
     * Round-trip counterpart of sendOneWayFlightEnquiry that adds returndate and returntype
     * alongside departtype.
     */
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<CommonModel> sendRoundTripFlightEnquiry(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                  @Field("tocity") String tocity,@Field("departdate") String departdate,
                                                  @Field("returndate") String returndate, @Field("departtype") String departtype,
                                                  @Field("returntype") String returntype, @Field("adult") String adultCount,
                                                  @Field("child") String childCount, @Field("infant") String infantCount,
                                                  @Field("airclass") String airclass,@Field("airline") String airlineCode, @Field("user_id") String user_id);




    /**
     * Same fields as sendOneWayFlightEnquiry plus page_no, but the reply is parsed as
     * FlightSearchOutputModel instead of CommonModel.
     */
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<FlightSearchOutputModel> searchAgentOneWayFlightEnquiry(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                  @Field("tocity") String tocity,@Field("departdate") String departdate, @Field("departtype") String departtype,
                                                  @Field("adult") String adultCount, @Field("child") String childCount, @Field("infant") String infantCount,
                                                  @Field("airclass") String airclass,@Field("airline") String airlineCode, @Field("user_id") String user_id,@Field("page_no") String page_no);

    /**
     * Adds returndate to the fields of searchAgentOneWayFlightEnquiry and parses the same
     * FlightSearchOutputModel.
     */
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<FlightSearchOutputModel> searchAgentRoundTripFlightEnquiry(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                     @Field("tocity") String tocity,@Field("departdate") String departdate,
                                                     @Field("returndate") String returndate, @Field("departtype") String departtype,
                                                     @Field("adult") String adultCount, @Field("child") String childCount, @Field("infant") String infantCount,
                                                     @Field("airclass") String airclass,@Field("airline") String airlineCode, @Field("user_id") String user_id,@Field("page_no") String page_no);


    /**
     * Only one of the four users/carbookingenquiry calls with page_no and a CarOutputModel reply;
     * the other three parse CommonModel.
     */
    @FormUrlEncoded
    @POST("users/carbookingenquiry")
    Call<CarOutputModel> searchCarRquestAgent(@Field("location") String location, @Field("fromcity") String fromcity,
                                                    @Field("tocity") String tocity, @Field("journey_date") String journeyDate,
                                                    @Field("cartype") String cartype,@Field("passengers") String passengers,
                                                    @Field("user_id") String userId, @Field("page_no") String pageNo);


    /**
     * Customer car request that adds pickup_time, pickup_point, drop_point and recordtype, with no
     * location or page_no.
     */
    @FormUrlEncoded
    @POST("users/carbookingenquiry")
    Call<CommonModel> sendCarRquestCustomer(@Field("fromcity") String fromcity, @Field("tocity") String tocity,
                                                  @Field("journey_date") String journeyDate, @Field("pickup_time") String pickupTime,
                                                  @Field("pickup_point") String pickupPoint,@Field("drop_point") String dropPoint,
                                                  @Field("cartype") String cartype,@Field("passengers") String passengers,
                                                  @Field("recordtype") String recordtype,
                                                  @Field("user_id") String userId);


    /**
     * Agent offer that adds seatcapacity, offer_expiry_date and amount to the customer request
     * fields; editCarOfferAgent sends the same fields plus record_id and edit.
     */
    @FormUrlEncoded
    @POST("users/carbookingenquiry")
    Call<CommonModel> sendCarOfferAgent(@Field("fromcity") String fromcity, @Field("tocity") String tocity,
                                                  @Field("journey_date") String journeyDate, @Field("pickup_time") String pickupTime,
                                                  @Field("pickup_point") String pickupPoint, @Field("drop_point") String dropPoint,
                                                  @Field("seatcapacity") String seatcapacity, @Field("cartype") String cartype,
                                                  @Field("offer_expiry_date") String offer_expiry_date, @Field("amount") String amount,
                                                  @Field("recordtype") String recordtype, @Field("user_id") String userId);


    //Login or customer Bookings

    @FormUrlEncoded
    @POST("users/flightenquiryhistory")
    Call<FlightServiceModel>getFlightServiceHistory(@Field("user_id") String user_id,
                                                    @Field("page_no") String pageNo);

    /**
     * Each history call posts user_id and page_no to its own service's history endpoint, and the
     * matching get...Posted method below hits the same endpoint with recordtype added.
     */
    @FormUrlEncoded
    @POST("users/hotelenquiryhistory")
    Call<HotelServiceModel>getHotelServiceHistory(@Field("user_id") String user_id,
                                                  @Field("page_no") String pageNo);


    /**
     * Car history with the same two fields, parsed as CarServiceModel.
     */
    @FormUrlEncoded
    @POST("users/carenquiryhistory")
    Call<CarServiceModel>getCarServiceHistory(@Field("user_id") String user_id,
                                                  @Field("page_no") String pageNo);

    /**
     * Currency history with the same two fields, parsed as CurrencyServiceModel.
     */
    @FormUrlEncoded
    @POST("users/currencyenquiryhistory")
    Call<CurrencyServiceModel>getCurrencyServiceHistory(@Field("user_id") String user_id,
                                              @Field("page_no") String pageNo);

/**
 * Same endpoint and reply model as getFlightServiceHistory; the only extra field is recordtype,
 * which the caller fills in.
 */
@FormUrlEncoded
@POST("users/flightenquiryhistory")
Call<FlightServiceModel>getFlightPosted(@Field("user_id") String user_id,
                                                @Field("page_no") String pageNo, @Field("recordtype") String recordtype);

/**
 * Hotel counterpart of getFlightPosted: the history endpoint plus recordtype.
 */
@FormUrlEncoded
@POST("users/hotelenquiryhistory")
Call<HotelServiceModel>getHotelPosted(@Field("user_id") String user_id,
                                              @Field("page_no") String pageNo, @Field("recordtype") String recordtype);


/**
 * Car counterpart of getFlightPosted, parsed as CarServiceModel.
 */
@FormUrlEncoded
@POST("users/carenquiryhistory")
Call<CarServiceModel>getCarPosted(@Field("user_id") String user_id,
                                              @Field("page_no") String pageNo, @Field("recordtype") String recordtype);

/**
 * Currency counterpart of getFlightPosted, parsed as CurrencyServiceModel.
 */
@FormUrlEncoded
@POST("users/currencyenquiryhistory")
Call<CurrencyServiceModel>getCurrencyPosted(@Field("user_id") String user_id,
                                                          @Field("page_no") String pageNo, @Field("recordtype") String recordtype);

    //currency services api's
    @FormUrlEncoded
    @POST("users/currencyexchange")
    Call<CommonModel> currencyEdit(@Field("exchangetype") String exchangeType, @Field("currencyname") String currencyName,
                                   @Field("currencyamount") String currencyAmount, @Field("offer_expiry_date") String expiryDate,
                                   @Field("currencyrate") String currencyRate, @Field("user_id") String user_id,
                                   @Field("record_id") String recordId, @Field("edit") String edit,@Field("recordtype") String recordtype);

    /**
     * Shares users/currencyexchange with currencyEdit, which adds record_id and edit and takes
     * offer_expiry_date before currencyrate, the reverse of the order here; check positional
     * String arguments when switching between the two.
     */
    @FormUrlEncoded
    @POST("users/currencyexchange")
    Call<CommonModel> currencyPost(@Field("exchangetype") String exchangeType, @Field("currencyname") String currencyName,
                                   @Field("currencyamount") String currencyAmount, @Field("currencyrate") String currencyRate,
                                   @Field("offer_expiry_date") String expiryDate,@Field("user_id") String user_id,@Field("recordtype") String recordtype);

    /**
     * Shortest currencyexchange form, sending only exchange type, currency name, amount and
     * user_id, with no rate, expiry or recordtype.
     */
    @FormUrlEncoded
    @POST("users/currencyexchange")
    Call<CommonModel> currencySellAndBuy(@Field("exchangetype") String exchangeType, @Field("currencyname") String currencyName,
                                         @Field("currencyamount") String currencyAmount, @Field("user_id") String user_id);

    /**
     * Same four fields as currencySellAndBuy plus page_no, with the reply parsed as AgentBuyOutput
     * instead of CommonModel.
     */
    @FormUrlEncoded
    @POST("users/currencyexchange")
    Call<AgentBuyOutput> agentBuy(@Field("exchangetype") String exchangeType, @Field("currencyname") String currencyName,
                                  @Field("currencyamount") String currencyAmount, @Field("user_id") String user_id, @Field("page_no") String page_no);

    //car services api's

    @FormUrlEncoded
    @POST("users/carbookingenquiry")
    Call<CommonModel> editCarOfferAgent(@Field("fromcity") String fromcity, @Field("tocity") String tocity,
                                                  @Field("journey_date") String journeyDate, @Field("pickup_time") String pickupTime,
                                                  @Field("pickup_point") String pickupPoint, @Field("drop_point") String dropPoint,
                                                  @Field("seatcapacity") String seatcapacity, @Field("cartype") String cartype,
                                                  @Field("offer_expiry_date") String offer_expiry_date, @Field("amount") String amount,
                                                  @Field("recordtype") String recordtype, @Field("record_id") String recordId,
                                                      @Field("user_id") String userId,@Field("edit") String edit);

    //flight services api's
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<CommonModel> editAgentFlightPostOneWay(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                @Field("tocity") String tocity, @Field("departdate") String departdate, @Field("adult") String  adultCount,
                                                      @Field("child") String childCount, @Field("infant") String infantCount,@Field("airclass") String airclass,
                                                @Field("airline") String airlineCode, @Field("no_of_tickets") String noOfTickets,
                                                @Field("ticket_expiry_date") String ticket_expiry_date, @Field("ticket_amount") String  ticket_amount,
                                                @Field("record_id") String record_id, @Field("user_id") String user_id, @Field("edit") String edit, @Field("recordtype") String recordtype);

    /**
     * Round-way edit that sends the fields of sendAgentFlightPostRoundWay plus record_id and edit.
     */
    @FormUrlEncoded
    @POST("users/flightenquiry")
    Call<CommonModel> editAgentFlightPostRoundWay(@Field("tourtype") String tourtype, @Field("routetype") String routetype, @Field("fromcity") String fromcity,
                                                  @Field("tocity") String tocity, @Field("departdate") String departdate,
                                                  @Field("returndate") String returndate, @Field("airclass") String airclass,
                                                  @Field("airline") String airlineCode, @Field("no_of_tickets") String noOfTickets,
                                                  @Field("ticket_expiry_date") String ticket_expiry_date, @Field("ticket_amount") String  ticket_amount,
                                                  @Field("record_id") String record_id, @Field("user_id") String user_id, @Field("edit") String edit, @Field("recordtype") String recordtype );

    //Hotel Services APIS
    @FormUrlEncoded
    @POST("users/hotelenquiry")
    Call<CommonModel>sendHotelAgentPost(@Field("hoteltype") String hoteltype, @Field("location") String countryName,
                              @Field("hotelname") String hotelname, @Field("hotelcity") String hotelcity,
                              @Field("check_in_date") String fromDate, @Field("check_out_date") String toDate,
                              @Field("no_of_rooms") String roomsCount, @Field("adult") String adultCount,
                              @Field("child") String childCount, @Field("amount") String amount, @Field("type_of_rooms") String typeOfRooms,
                              @Field("offer_expiry_date") String offer_expiry_date, @Field("meal_plan") String mealPlan,
                              @Field("user_id") String userId,@Field("recordtype") String recordtype);

    /**
     * Customer hotel enquiry that drops hotelname, amount, type_of_rooms and offer_expiry_date
     * from the agent post and adds pricing_range and star_ratings; the location field takes the
     * countryName argument, as in the other hotel calls.
     */
    @FormUrlEncoded
    @POST("users/hotelenquiry")
    Call<CommonModel>sendHotelCustomerInquiry(@Field("hoteltype") String hoteltype, @Field("location") String countryName,
                              @Field("hotelcity") String hotelcity, @Field("check_in_date") String fromDate, @Field("check_out_date") String toDate,
                              @Field("no_of_rooms") String roomsCount, @Field("adult") String adultCount, @Field("child") String childCount,
                             @Field("meal_plan") String mealPlan, @Field("user_id") String userId, @Field("pricing_range") String price,
                                              @Field("star_ratings") String starRatings);

    /**
     * Hotel search that sends page_no and no meal_plan, pricing or ratings; it is the only hotel
     * call parsed as HotelOutput rather than CommonModel.
     */
    @FormUrlEncoded
    @POST("users/hotelenquiry")
    Call<HotelOutput>searchHotelAgentInquiry(@Field("hoteltype") String hoteltype, @Field("location") String countryName,
                              @Field("hotelcity") String hotelcity, @Field("check_in_date") String fromDate, @Field("check_out_date") String toDate,
                              @Field("no_of_rooms") String roomsCount, @Field("adult") String adultCount, @Field("child") String childCount,
                              @Field("user_id") String userId, @Field("page_no") String pageNo);

    /**
     * Edit form of sendHotelAgentPost that adds record_id and edit and sends no meal_plan.
     */
    @FormUrlEncoded
    @POST("users/hotelenquiry")
    Call<CommonModel>editHotelAgentPost(@Field("hoteltype") String hoteltype, @Field("location") String countryName,
                              @Field("hotelname") String hotelname, @Field("hotelcity") String hotelcity,
                              @Field("check_in_date") String fromDate, @Field("check_out_date") String toDate,
                              @Field("no_of_rooms") String roomsCount, @Field("adult") String adultCount,
                              @Field("child") String childCount, @Field("amount") String amount, @Field("type_of_rooms") String typeOfRooms,
                              @Field("offer_expiry_date") String offer_expiry_date, @Field("record_id") String recordId,
                              @Field("user_id") String userId, @Field("edit") String edit,@Field("recordtype") String recordtype);


    //Dynamic Data APIS
    @FormUrlEncoded
    @POST("users/getairportlist")
    Call<CityModel> searchForCity(@Field("search") String cityName, @Field("flighttype") String flightType);


    /**
     * Posts one search string to users/getcitystate; searchForCityStateByType posts to
     * users/getcities but parses the same CityStateModel.
     */
    @FormUrlEncoded
    @POST("users/getcitystate")
    Call<CityStateModel> searchForCityState(@Field("search") String search);

    /**
     * airlinetype is sent as given alongside the airline search text.
     */
    @FormUrlEncoded
    @POST("users/getairlinelist")
    Call<AirlineListModel> searchForAirline(@Field("airline") String airline, @Field("airlinetype") String airlineType);

    @FormUrlEncoded
    @POST("users/getcarnamelist")
    Call<CarListModel> searchForCarList(@Field("carname") String carname);

    /**
     * Adds nationalitytype and countryname to the city search; either one can be left out of the
     * request by passing null.
     */
    @FormUrlEncoded
    @POST("users/getcities")
    Call<CityStateModel> searchForCityStateByType(@Field("search") String search, @Field("nationalitytype") String nationalitytype, @Field("countryname") String countryname);

    /**
     * Visa enquiry sending country, visa_type and a from/to date pair as the caller's strings.
     */
    @FormUrlEncoded
    @POST("users/visaenquiry")
    Call<CommonModel>enquireVisa(@Field("visacountry") String visacountry, @Field("from_date") String fromDate,
                                 @Field("to_date") String toDate, @Field("visa_type") String visaType, @Field("user_id") String userId );

    /**
     * The four reply calls send the same user_id, enquiry_id and message fields and differ only in
     * endpoint: hotel, flight, car and currency.
     */
    @FormUrlEncoded
    @POST("users/hotelmessagereply")
    Call<CommonModel>sendHotelEnquiryChatReply(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId,
                                         @Field("message") String message);

    @FormUrlEncoded
    @POST("users/flightmessagereply")
    Call<CommonModel>sendFlightEnquiryChatReply(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId,
                                          @Field("message") String message);

    @FormUrlEncoded
    @POST("users/carmessagereply")
    Call<CommonModel>sendCarEnquiryChatReply(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId,
                                          @Field("message") String message);

    @FormUrlEncoded
    @POST("users/currencymessagereply")
    Call<CommonModel>sendCurrencyEnquiryChatReply(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId,
                                          @Field("message") String message);

    /**
     * Posts only user_id to users/newMessageStatus and parses NotificationModel; getReadChat uses
     * the separate users/updateMessageStatus endpoint.
     */
    @FormUrlEncoded
    @POST("users/newMessageStatus")
    Call<NotificationModel>getNewMessages(@Field("user_id") String userId);


    /**
     * no_of_days is taken from the caller and not derived here from the departure and return
     * dates.
     */
    @FormUrlEncoded
    @POST("users/travelinsuranceenquiry")
    Call<CommonModel>sendTravelRequest(@Field("traveltype") String travelType, @Field("travelcountry") String travelTo,
                                       @Field("departure_date") String depDate, @Field("return_date") String returnDate,
                                       @Field("no_of_days") String noOfDays, @Field("user_id") String user_id);

    /**
     * Fetches the messages of one enquiry; each service has its own getall...messages endpoint,
     * and all four parse the same ChatModel.
     */
    @FormUrlEncoded
    @POST("users/getallflightmessages")
    Call<ChatModel>getFlightEnquiryChat(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId);

    @FormUrlEncoded
    @POST("users/getallcarmessages")
    Call<ChatModel>getCarEnquiryChat(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId);

    @FormUrlEncoded
    @POST("users/getallcurrencymessages")
    Call<ChatModel>getCurrencyEnquiryChat(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId);

    @FormUrlEncoded
    @POST("users/getallhotelmessages")
    Call<ChatModel>getHotelEnquiryChat(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId);

    /**
     * Unlike the per-service chat calls, this single endpoint takes the service in the
     * service_type field and returns ReadCountModel.
     */
    @FormUrlEncoded
    @POST("users/updateMessageStatus")
    Call<ReadCountModel>getReadChat(@Field("user_id") String userId, @Field("enquiry_id") String enquiryId,
                                    @Field("service_type") String serviceType);

    /**
     * The fully qualified return type is required because the simple name CityModel is already
     * imported from the locations package.
     */
    @FormUrlEncoded
    @POST("users/getcountries")
    Call<com.vallatro.traveller.DTO.visa.city.CityModel>searchForVisaCityState(@Field("search") String search);

    /**
     * Posts only user_id and parses the reply as HolidayModel.
     */
    @FormUrlEncoded
    @POST("users/getholidayslist")
    Call<HolidayModel>getAllHolidays(@Field("user_id") String user_id);

    /**
     * Sends one holiday_id with the user_id and gets a CommonModel back.
     */
    @FormUrlEncoded
    @POST("users/holidayenquiry")
    Call<CommonModel>sendEnquiry(@Field("holiday_id") String holidayId, @Field("user_id") String userId);


    @FormUrlEncoded
    @POST("users/passpoerenquiry")
    Call<CommonModel> enquirePassport(@Field("passporttype") String passportType, @Field("user_id") String user_id);

    /**
     * Each of the three agent enquiry calls sends one post id under its own field name
     * (flightpost_id, carbooking_id or currencypost_id) plus user_id, and parses CommonModel.
     */
    @FormUrlEncoded
    @POST("users/agentflightequiry")
    Call<CommonModel>enquireFlight(@Field("flightpost_id") String flightpost_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("users/agentcarbookingequiry")
    Call<CommonModel>enquireCar(@Field("carbooking_id") String carbooking_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("users/agentcurrencyexchangeequiry")
    Call<CommonModel>enquireCurrency(@Field("currencypost_id") String currencypost_id, @Field("user_id") String user_id);


}
