/*
 * Stand-in for the app's backend (the real REST server can't be had): the JSON shape of each
 * response bean the app parses with Gson, written from the app's own model classes
 * (data/model/**): every field name, and which of them the app reads as a number.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One response bean: its JSON field names in order, each with its kind (i = Int, l = Long,
 * d = Double, plain = String). A row is always sent with every field, numbers where the app
 * expects numbers (a text in an Int field would break the app's parse), text elsewhere.
 */
final class Shape {

    private final String[] names;
    private final char[] kinds;

    Shape(String spec) {
        String[] words = spec.trim().split("\\s+");
        names = new String[words.length];
        kinds = new char[words.length];
        for (int i = 0; i < words.length; i++) {
            int colon = words[i].lastIndexOf(':');
            names[i] = colon < 0 ? words[i] : words[i].substring(0, colon);
            kinds[i] = colon < 0 ? 's' : words[i].charAt(colon + 1);
        }
    }

    /** The row in this shape; each field is taken from the first source that has it. */
    @SafeVarargs
    final Map<String, Object> of(Map<String, ?>... sources) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            Object v = null;
            for (Map<String, ?> source : sources) {
                if (source != null && source.containsKey(names[i])) {
                    v = source.get(names[i]);
                    break;
                }
            }
            switch (kinds[i]) {
                case 'i': row.put(names[i], (int) Rec.toLong(v)); break;
                case 'l': row.put(names[i], Rec.toLong(v)); break;
                case 'd': row.put(names[i], Rec.toDouble(v)); break;
                default: row.put(names[i], Rec.text(v));
            }
        }
        return row;
    }

    /** Every row of the list in this shape. */
    List<Map<String, Object>> list(List<? extends Map<String, ?>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, ?> r : rows) out.add(of(r));
        return out;
    }

    /** LoginDetail. */
    static final Shape LOGIN_DETAIL = new Shape("city_id:i id:i moblie_verification_id:i pin_code:i price_range_from:i price_range_to:i "
            + " state_id:i status:i unique_id first_name last_name profile_pic email_id password mobile_no "
            + " contact_person_name contact_person_number company_name dealership_name deposit_amount "
            + " address latitude longitude trade_entity field1 field2 field3 field4 field5 field6 field7 "
            + " field8 kyc_doc_1 kyc_doc_2 kyc_doc_3 kyc_doc_4 kyc_doc_5 kyc_doc_6 kyc_doc_7 kyc_doc_8 "
            + " kyc_doc_9 cancelled_cheque car_brands preferred_states_buy preferred_cities_buy "
            + " preferred_states_sale preferred_cities_sale credit_card_holder_name credit_card_number "
            + " credit_card_expiration debit_holder_name debit_card_number expiration bank_name ifsc_code "
            + " bank_address bank_account_number profile_type web_device_token mobile_device_token "
            + " created_date_time updated_date_time preferred_manufacture_from preferred_manufacture_to "
            + " preferred_brand_fuel_type preferred_state preferred_car_brand preferred_car_segment");

    /** DetailData. */
    static final Shape DEALER_DETAIL = new Shape("id:i unique_id rm rm_name rm_full_name rm_mobile_no regional_head_full_name "
            + " regional_head_mobile_no cluster_head_full_name cluster_head_mobile_no moblie_verification_id "
            + " first_name last_name profile_pic email_id password mobile_no contact_person_name "
            + " contact_person_number company_name dealership_name deposit_amount pin_code city_id state_id "
            + " address latitude longitude trade_entity field1 field2 field3 field4 field5 field6 field7 "
            + " field8 kyc_doc_1 kyc_doc_2 kyc_doc_3 kyc_doc_4 kyc_doc_5 kyc_doc_6 kyc_doc_7 kyc_doc_8 "
            + " kyc_doc_9 cancelled_cheque car_brands preferred_states_buy preferred_cities_buy "
            + " preferred_states_sale preferred_cities_sale price_range_from price_range_to "
            + " credit_card_holder_name credit_card_number credit_card_expiration debit_holder_name "
            + " debit_card_number expiration bank_name ifsc_code bank_address bank_account_number "
            + " profile_type status web_device_token mobile_device_token created_date_time updated_date_time "
            + " preferred_manufacture_from preferred_manufacture_to preferred_brand_fuel_type state_name "
            + " city_name trade uid");

    /** StateData. */
    static final Shape STATE = new Shape("id:i name preferred:i");

    /** CityData. */
    static final Shape ID_NAME = new Shape("id:i name");

    /** BodyList. */
    static final Shape BODY_STYLE = new Shape("status:i name created_date_time update_date_time id:i");

    /** ListHubCity. */
    static final Shape HUB_CITY = new Shape("hub_city:i id:i state_id:i status:i name created_date_time update_date_time");

    /** ListRto. */
    static final Shape RTO = new Shape("id:i state_abbr name");

    /** CarListData. */
    static final Shape CAR_LIST = new Shape("id:i title car_model_id:i profile_detail_id:i re_profile_detail_id:i car_fuel_type_id "
            + " car_fuel_type_name body_type transmissiontype kilometer car_variants fare_market_value "
            + " registration_no registration_date insurance_type pic_1 pic_2 pic_3 pic_4 pic_5 pic_6 pic_7 "
            + " join_okshan:i okshan_bidding:i okshan_status:i insurance_status:i created_date_time "
            + " car_brand_name car_model_name car_variants_name state_name city_name KM_driven "
            + " highest_okshan_bid:d okshan_value doc_insurance_type okshan_date okshan_time okshan_end_date "
            + " okshan_end_time bid_start_value bid_highest_value sec_amt deposit_amount deposit_buying:d "
            + " car_fuel_name owner_type_name car_doc_detail unique_id okshan_extension "
            + " okshan_extension_minutes car_sold:i security_amount state_abbr vehicle_category owner_type:i "
            + " hub_city:i hub_city_name");

    /** ShowFavList. */
    static final Shape FAVOURITE = new Shape("car_id:i fav_id:i");

    /** CarDetaildata. */
    static final Shape CAR_DETAIL = new Shape("id:i unique_id city_id state_id:i title latitude longitude vin Keys_Keyless parking_charges "
            + " document_charges stock_charges kilometer mileage:i registration_no registration_date "
            + " registration_expiry_date car_brand_id:i car_model_id:i car_variants car_fuel_type_id pic_1 "
            + " pic_2 pic_3 pic_4 pic_5 pic_6 pic_7 current_bid:l expected_price:l fare_market_value "
            + " logistics_charges profile_detail_id:i status:i rc_transfer_status document_status "
            + " payment_status delivery_status finance_status finance_upto insurance_upto insurance_status:i "
            + " created_date_time update_date_time car_fuel_type_name insurance_type registration_state "
            + " seating join_okshan:i okshan_bidding:i KM_driven re_profile_detail_id:i vehicle_information "
            + " engine_displacement max_torque boot_space fuel_tank_capacity transmissiontype max_power "
            + " body_type re_fname re_lname car_brand_name car_model_name car_variants_name state_name "
            + " city_name okshan_date okshan_time okshan_end_date okshan_end_time bid_start_value "
            + " bid_highest_value security_amount deposit_amount wallet_balance deposit car_fuel_name "
            + " okshan_extension okshan_extension_minutes owner_type_name highest_bid highest_okshan_bid "
            + " car_status step_up_rate:i minimum_bid_value:i hub_city_name car_sold:i sale_by:i "
            + " inspection_bit:i pdf_car_details first_top_amount:l second_top_amount:l third_top_amount:l "
            + " owner_type:i okshan_status:i fav_id");

    /** MyList. */
    static final Shape MY_LIST = new Shape("car_model_id:i fare_market_value:i final_bit:i id:i inspection_bit:i insurance_status:i "
            + " owner_type:i profile_detail_id:i re_profile_detail_id:i sale_by:i title unique_id "
            + " car_fuel_type_id car_fuel_type_name cancelled_remark kilometer car_variants registration_no "
            + " registration_date insurance_type pic_1 pic_2 pic_3 pic_4 created_date_time okshan_date "
            + " okshan_end_date car_brand_name car_model_name car_variants_name state_name city_name "
            + " final_status settlement_amount");

    /** MakeOffer. */
    static final Shape MAKE_OFFER = new Shape("car_id:i profile_detail_id:i status:i title unique_id cancelled_remark created_at amount "
            + " profile_id");

    /** BuyNow. */
    static final Shape BUY_NOW = new Shape("car_id:i profile_detail_id:i status:i title unique_id created_at cancelled_remark "
            + " security_amount profile_id");

    /** OngoingOkshan. */
    static final Shape ONGOING_OKSHAN = new Shape("id:i state_id:i city_id:i car_brand_id:i car_model_id:i status:i okshan_date okshan_time "
            + " okshan_end_date okshan_end_time okshan_duration okshan_value bid_start_value "
            + " bid_highest_value security_amount okshan_extension okshan_extension_minutes "
            + " okshan_deposit_seller okshan_deposit_buyer created_date_time update_date_time title sold:i "
            + " unique_id latitude longitude vin accept:i Keys_Keyless parking_charges document_charges "
            + " stock_charges kilometer registration_no registration_date registration_expiry_date "
            + " car_variants car_fuel_type_id pic_1 pic_2 pic_3 pic_4 pic_5 pic_6 pic_7 fare_market_value "
            + " logistics_charges finance_upto insurance_upto car_fuel_type_name car_detail_id:i "
            + " insurance_type registration_state seating KM_driven vehicle_information engine_displacement "
            + " max_torque boot_space fuel_tank_capacity transmissiontype max_power body_type highlights "
            + " hub_city expected_price:i car_status re_profile_detail_id:i bid_id:i profile_detail_id:i "
            + " mileage:i sale_by:i edit_bit:i inspection_bit:i buyer_profile_id:i owner_type:i "
            + " document_status:i finance_status:i insurance_status:i delivery_status:i rc_transfer_status:i "
            + " payment_status:i highest_okshan_bid:d encrypt");

    /** JoinedOkshan. */
    static final Shape JOINED_OKSHAN = new Shape("id:i profile_id car_id expected_price:i security_amount created_date_time status:i "
            + " car_brand_id:i car_model_id:i title re_profile_detail_id:i sale_by:i rc_transfer_status:i "
            + " delivery_status:i payment_status:i insurance_status:i finance_status:i document_status:i "
            + " unique_id current_bid:l inspection_bit:i state_id:i city_id:i latitude longitude sold:i "
            + " update_date_time vin owner_type:i mileage:i okshan_date okshan_time okshan_end_date "
            + " okshan_end_time bid_highest_value highest_okshan_bid:d Keys_Keyless parking_charges "
            + " document_charges stock_charges kilometer registration_no registration_date "
            + " registration_expiry_date car_variants car_fuel_type_id pic_1 pic_2 pic_3 pic_4 pic_5 pic_6 "
            + " pic_7 fare_market_value logistics_charges profile_detail_id:i finance_upto insurance_upto "
            + " car_fuel_type_name insurance_type registration_state seating KM_driven vehicle_information "
            + " engine_displacement max_torque boot_space fuel_tank_capacity transmissiontype max_power "
            + " body_type highlights hub_city car_status");

    /** ViewOfferData. */
    static final Shape VIEW_OFFER = new Shape("offer_status:i seller_acceptance:i created_at amount profile_id");

    /** PendingRcList. */
    static final Shape ORDER = new Shape("buyer_profile_id:i car_id:i car_sold:i id:i profile_detail_id:i sale_by:i "
            + " settlement_amount:l car_unique_id title first_name last_name okshan_duration okshan_value "
            + " created_date_time buyer_name");

    /** RcStatusData. */
    static final Shape RC_STATUS = new Shape("Daysleft:i deal_id car_id:i buyer_profile_id:i profile_detail_id:i sale_by:i car_unique_id "
            + " title sold_datetime registration_no first_name last_name Rc-hold-amount:i RC-status:i "
            + " okshan_duration okshan_value rcpath rcapprovalstatus:i Settlement-price:i");

    /** EveluationData. */
    static final Shape EVALUATION = new Shape("car_model_id:i pic_1 pic_2 pic_3 pic_4 pic_5 pic_6 pic_7 created_date_time car_brand_name "
            + " car_model_name car_variants_name state_name city_name evaluate_status evaluate_date "
            + " car_fuel_type_id car_fuel_type_name kilometer car_variants fare_market_value registration_no "
            + " inspection_bit:i registration_date insurance_type insurance_status:i mileage:i owner_type:i "
            + " title registration_expiry_date profile_detail_id:i re_profile_detail_id:i id:i sale_by:i "
            + " unique_id");

    /** NotifyList. */
    static final Shape NOTIFICATION = new Shape("car_id:i id:i profile_id:i notification created_date_time update_date_time car_name "
            + " profile_name");

    /** TransactionList. */
    static final Shape TRANSACTION = new Shape("amount:l car_id:i id:i profile_id type transaction_type transaction_id transaction_status "
            + " remarks update_date_time created_date_time registration_no");

    /** AdminTransactionList. */
    static final Shape ADMIN_TRANSACTION = new Shape("amount:i id:i profile_id type transaction_type transaction_id transaction_status remarks "
            + " created_date_time update_date_time registration_no");

    /** PrefDetail. */
    static final Shape PREFERENCE = new Shape("id:i price_range_from:i price_range_to:i preferred_states_buy car_brands "
            + " preferred_car_segment");

    /** BasicList. */
    static final Shape BASIC_LIST = new Shape("id:i title unique_id profile_detail_id:i re_profile_detail_id city_id:i state_id:i latitude "
            + " longitude owner_type:i vin Keys_Keyless parking_charges document_charges stock_charges "
            + " kilometer registration_no registration_date registration_expiry_date car_brand_id:i "
            + " car_model_id:i car_variants mileage:i car_fuel_type_id pic_1 pic_2 pic_3 pic_4 pic_5 pic_6 "
            + " pic_7 sale_by:i fare_market_value logistics_charges status:i rc_transfer_status:i "
            + " document_status:i payment_status:i delivery_status:i finance_status:i finance_upto "
            + " insurance_status:i insurance_upto created_date_time update_date_time car_fuel_type_name "
            + " insurance_type registration_state seating KM_driven vehicle_information engine_displacement "
            + " max_torque boot_space fuel_tank_capacity transmissiontype vehicle_category max_power "
            + " body_type expected_price:l inspection_bit:i moblie_verification_id:i first_name last_name "
            + " profile_pic email_id password mobile_no contact_person_name contact_person_number "
            + " company_name dealership_name deposit_amount pin_code:i address trade_entity field1 field2 "
            + " field3 field4 field5 field6 field7 field8 kyc_doc_1 kyc_doc_2 kyc_doc_3 kyc_doc_4 kyc_doc_5 "
            + " kyc_doc_6 kyc_doc_7 kyc_doc_8 kyc_doc_9 cancelled_cheque car_brands preferred_states_buy "
            + " preferred_cities_buy preferred_states_sale preferred_cities_sale price_range_from:i "
            + " price_range_to:i profile_type web_device_token mobile_device_token updated_date_time "
            + " preferred_manufacture_from preferred_manufacture_to preferred_brand_fuel_type "
            + " preferred_state preferred_car_brand preferred_car_segment car_brand_name car_model_name "
            + " car_variants_name state_name city_name fuel_name rto uid");

    /** CarHighlight. */
    static final Shape CAR_HIGHLIGHT = new Shape("h_id:i car_detail_id:i exterior_tyres:i engine_transmission:i air_conditioning:i "
            + " electricals_interiors:i Steering_suspension_brakes:i");

    /** CarOtherDetail. */
    static final Shape CAR_OTHER_DETAIL = new Shape("other_exterior_accessories_detail other_tyres_detail other_engine_detail other_ac_detail "
            + " other_interior_detail other_ssb_detail battery battery_year battery_make engine_sound_video "
            + " created_date_time id:i car_detail_id:i");
}
