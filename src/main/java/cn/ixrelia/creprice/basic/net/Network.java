/*
 * Maps each request identifier to the fixed endpoint address its network call should use. Callers
 * pass a RequestID to getUrl or resolveUrl, and one switch picks the address, with no state kept
 * between calls. Several identifiers share an address through fall-through cases or repeated
 * strings. The endpoints span a few API hosts, plain HTTP and HTTPS, a port-8081 PHP data host and
 * public map geocoding and place-search services.
 */
package cn.ixrelia.creprice.basic.net;

public class Network {

	/**
	 * Convenience entry that delegates to resolveUrl with null as the second argument, so it
	 * returns exactly what resolveUrl gives for the same identifier.
	 */
	public static String getUrl(RequestID id) {
		return Network.resolveUrl(id, null);
	}

	/**
	 * Builds the result from a local variable that starts at the push-report address and is
	 * overwritten by the matching case. Returns that address, or an empty string from the default
	 * branch.
	 */
	public static String resolveUrl(final RequestID id,
			String params) {
		// This starting value is what the caller gets for any case that breaks without assigning,
		// such as the push-city pair further down.
		String url = "http://api.service-one.example/statis/v3/pushreport";
		// Switching on an enum throws NullPointerException when id is null, so callers must pass a
		// real constant.
		switch (id) {
		case user_register:
			url = "https://api.service-one.example/sup/v2/user/register";
			break;
		// Sending and verifying a phone PIN use the same address, so the endpoint alone does not
		// tell the two requests apart.
		case send_phone_pin:
			url = "https://api.service-one.example/sup/v2/phone";
			break;
		case verify_phone_pin:
			url = "https://api.service-one.example/sup/v2/phone";
			break;
		case user_login:
			url = "https://api.service-one.example/sup/v2/user/login";
			break;
		case verify_user:
			url = "https://api.service-one.example/sup/v2/user/userVerify";
			break;
		case account_info:
			url = "https://api.service-one.example/sup/v2/user/account";
			break;

		case phone_update:
			url = "https://api.service-one.example/sup/v2/user/phone-update";
			break;
		case login_open:
			url = "https://api.service-one.example/sup/v2/user/login-open";
			break;
		case bind_open:
			url = "https://api.service-one.example/sup/v2/user/bind-open";
			break;
		case reg_open:
			url = "https://api.service-one.example/sup/v2/user/reg-open";
			break;
		case password_reset:
			url = "https://api.service-one.example/sup/v2/account/password-reset";
			break;
		case account_update:
			url = "https://api.service-one.example/sup/v2/user/account-update";
			break;
		case password_reset_phone:
			url = "https://api.service-one.example/sup/v2/account/password-reset-phone";
			break;
		case email_add:
			url = "https://api.service-one.example/sup/v2/user/email-add";
			break;
		case product_push:
			url = "http://api.service-one.example/sup-push/v2/push/user";
			break;
		// Fetching and posting a picture code fall through to one shared assignment, so both
		// resolve to the same captcha address.
		case get_pic_code:
		case post_pic_code:
			url = "http://api.service-one.example/sup/v2/captcha";
			break;
		case TRADE:
			url = "http://test.api.service-three.example/v2/rest/cwagent/trade";
			break;
		case summary:
			url = "http://test.api.service-three.example/v2/rest/estate/params/summary";
			break;
		case house_query:
			url = "http://test.api.service-three.example/v2/rest/estate/house";
			break;
		// Listing house images and requesting a single image share one address through
		// fall-through.
		case house_image_list:
		case image:
			url = "http://test.api.service-three.example/v2/rest/estate/house/image";
			break;
		case refresh_house:
			url = "http://test.api.service-three.example/v2/rest/estate/house/refresh";
			break;
		case addressmore:
			url = "http://api.service-three.example/v1/rest/parse/addressmore";
			break;
		case getevaluatinglog:
			url = "http://data.service-two.example:8081/data_member/getevaluatinglog.php";
			break;
		case quick_evaluate:
			url = "http://data.service-two.example:8081/data_member/getsuits.php";
			break;
		case updatesuit:
			url = "http://data.service-two.example:8081/data_member/updatesuit.php";
			break;
		case add_suits:
			url = "http://data.service-two.example:8081/data_member/addsuits.php";
			break;
		case fyt_idata_supply_line:
			url = "http://data.service-two.example:8081/efdcthr/fyt_idata_supply_line.php";
			break;
		case addadvisorylog:
			url = "http://api.service-three.example/v1/rest/comdata/addadvisorylog";
			break;
		case addapplylog:
			url = "http://api.service-three.example/v1/rest/comdata/addapplylog";
			break;
		case add_feedback:
			url = "http://api.service-three.example/v1/rest/comdata/addfeedback";
			break;
		case survey:
			url = "http://api.service-one.example/statis/v2/price/survey";
			break;
		case client_feedback:
			url = "http://api.service-one.example/sup/v2/feedback/idea";
			break;
		case quick_login:
			url = "https://api.service-one.example/sup/v2/user/login-with-phone";
			break;
		case updatevalog:
			url = "http://data.service-two.example:8081/data_member/updatevalog.php";
			break;
		case city_list:
			url = "http://api.service-two.example/csfc/v2/base/cityList";
			break;
		case ha_list:
			url = "http://api.service-two.example/csfc/v2/ha/list";
			break;
		case deal_search_query:
			url = "http://api.service-two.example/csfc/v2/deal/search";
			break;
		case geo_search_list:
			url = "http://api.map.baidu.com/geocoder/v2/";
			break;
		case poi_search_list:
			url = "http://api.map.baidu.com/place/v2/search";
			break;
		case article_list:
			url = "http://api.service-two.example/csfc/v2/zx/article";
			break;
		case article_video_list:
			url = "http://api.service-two.example/csfc/v2/zx/articleVideo";
			break;
		case get_trend_detail:
			url = "http://api.service-one.example/public/statis/app/survey";
			break;
		case analysis:
			url = "http://api.service-one.example/public/statis/app/analysis";
			break;
		case distribution:
			url = "http://api.service-one.example/public/statis/app/distribution";
			break;
		// around resolves to the same halist address as search_ha_list below, so both identifiers
		// reach one endpoint.
		case around:
			url = "http://api.service-one.example/public/statis/app/halist";
			break;
		case aroundSummary:
			url = "http://api.service-two.example/csfc/v2/ha/summary";
			break;
		// This repeats the address used by around, not a separate endpoint.
		case search_ha_list:
			url = "http://api.service-one.example/public/statis/app/halist";
			break;
		// search_list gives the same address as ha_list. For example, both ha_list and search_list
		// return the csfc v2 ha/list path.
		case search_list:
			url = "http://api.service-two.example/csfc/v2/ha/list";
			break;
		case house_trend_distribution:
			url = "http://api.service-one.example/public/statis/app/br";
			break;
		case get_ranking:
			url = "http://api.service-one.example/public/statis/app/rank";
			break;
		case get_map_ranking:
			url = "http://api.service-one.example/public/statis/app/maprank";
			break;
		case check_search_result:
			url = "http://api.service-one.example/public/statis/app/supersearch";
			break;
		case get_ad_info:
			url = "http://api.service-two.example/csfc/v2/ad";
			break;
		case get_original_service:
			url = "http://api.service-one.example/public/statis/app/myservices";
			break;
		case focus:
			url = "http://api.service-one.example/public/statis/app/userCollect";
			break;
		case evaluate_count:
			url = "http://api.service-one.example/public/statis/app/userInfo";
			break;
		case login_for_channel:
			url = "http://api.service-one.example/sup/v2/user/channelLogin";
			break;
		// Both push-city identifiers break without assigning, so they return the push-report
		// address set before the switch rather than an empty string.
		case get_push_city:
		case update_push_city:
			break;
		case remove_account:
			url = "http://api.service-one.example/public/statis/open/user/logout";
			break;
		case ha_summary:
			url = "http://api.service-one.example/public/common/ha/summary";
			break;
		case ha_around:
			url = "http://api.service-one.example/public/common/ha/around";
			break;
		case ha_traffic:
			url = "http://api.service-one.example/public/common/ha/traffic";
			break;
		case protocol_info:
			url = "http://api.service-one.example/sup/v2/protocol";
			break;
		case protocol_state:
			url = "http://api.service-one.example/sup/v2/protocol/user";
			break;
		// Catches any constant that has no case of its own and returns an empty string. Each
		// constant now in RequestID has a case, so a new constant added without one would silently
		// resolve to "".
		default:
			url = "";
			break;
		}

		return url;
	}

	/**
	 * Names every request the mapping knows about. Each constant needs a matching case in
	 * resolveUrl, or it falls to the empty-string default. Names are used as they stand, including
	 * the upper-case TRADE, and their order here has no effect on which address is returned.
	 */
	public enum RequestID {
		ha_summary,
		ha_around,
		ha_traffic,
		protocol_info,
		protocol_state,
		get_trend_detail, analysis, distribution, quick_login,
		search_ha_list, search_list, city_list, ha_list,
		geo_search_list, addressmore, poi_search_list,
		fyt_idata_supply_line, add_suits, addadvisorylog, updatesuit, client_feedback, addapplylog, getevaluatinglog, add_feedback,
		updatevalog,
		article_list, article_video_list,
		summary, image, house_query, deal_search_query,
		refresh_house, house_image_list, quick_evaluate, survey, TRADE,
		send_phone_pin, verify_phone_pin, user_register, user_login, verify_user, account_info, login_open, bind_open, reg_open, password_reset, account_update, password_reset_phone, email_add, phone_update, product_push,
		get_pic_code, post_pic_code,
		around, aroundSummary, house_trend_distribution,
		get_ad_info,
		get_ranking, get_map_ranking, check_search_result,
		login_for_channel,
		get_push_city, update_push_city, get_original_service, focus, evaluate_count,
		remove_account
	}
	
}
