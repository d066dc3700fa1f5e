/*
 * Builds the app's web URLs. A mutable baseUrl, taken from the stored "tcoin" preference, drives
 * the recharge, record and balance URLs, which setBaseUrl rebuilds together; the getters call
 * useHostSetting first so they reflect the stored host. Other builders format fixed app URLs with
 * the account uid, app version or web token. appendCommonParams adds a shared uid, version, OS and
 * platform block at most once. normalizeUrl turns user input or Base64 text into a URL.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Base64Utils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.RegexUtil;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.VersionUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;

public class UrlConfig {

  private final static String tag = UrlConfig.class.getSimpleName();

  /**
   * The three derived URLs below are built from baseUrl once at class load; setting baseUrl
   * directly leaves them unchanged, so go through setBaseUrl.
   */
  public static String baseUrl = "http://tcoin.demo.example";
  public static String rechargeUrl = baseUrl + "/portal/recharge/index.shtml";
  public static String recordUrl = baseUrl + "/portal/recharge/record.shtml";
  public static String balanceUrlFormat = baseUrl + "/portal/api/order/getBalance.shtml?sdkToken=%s";

  /**
   * Returns the host of baseUrl, or null if baseUrl is not a valid URL.
   */
  public static String getHost2() {
    String host = null;
    try {
      URL url = new URL(baseUrl);
      host = url.getHost();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return host;
  }

  public static void setBaseUrl(String baseUrl1) {
    // Ignores null, blank and unchanged values, e.g. "  " or the current baseUrl, which leaves the
    // derived URLs as they are.
    if (baseUrl1 != null && baseUrl1.trim().length() != 0 && !baseUrl1.equals(baseUrl)) {
      baseUrl = baseUrl1;
      rechargeUrl = baseUrl + "/portal/recharge/index.shtml";
      recordUrl = baseUrl + "/portal/recharge/record.shtml";
      balanceUrlFormat = baseUrl + "/portal/api/order/getBalance.shtml?sdkToken=%s";
    }
  }

  public static String buildRechargeUrl() {
    String params = "";
    // UserParams reads the account service when it is constructed, so a fresh instance holds
    // current values.
    UserParams userParams = new UserParams();
    try {
      // Only the token and the signature are URL-encoded, and the signature is computed over
      // UserParams.toJson, not over this query string.
      params = String.format("?caller=%s&uid=%d&userName=%s&mobile=%s&sdkToken=%s&sign=%s",
                             userParams.caller,
                             userParams.uid,
                             userParams.userName,
                             userParams.mobile,
                             URLEncoder.encode(ManagerProxy.getManager(INetworkManager.class).getWebToken(), "utf-8"),
                             URLEncoder.encode(SignUtil.sign(userParams.toJson(), "YOUR_SIGN_KEY"), "utf-8"));
    } catch (UnsupportedEncodingException e) {
      // On an encoding failure params stays empty and the bare recharge URL is returned.
      e.printStackTrace();
    }
    return UrlConfig.rechargeUrl + params;
  }

  public static String buildRecordUrl() {
    String params = "";
    try {
      // The web token is URL-encoded, e.g. "a+b" becomes "a%2Bb".
      params = String.format("?sdkToken=%s", URLEncoder.encode(ManagerProxy.getManager(INetworkManager.class).getWebToken(), "utf-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return UrlConfig.recordUrl + params;
  }

  public static String normalizeUrl(String urlVal) {
    String value = urlVal;

    String lower = value.toLowerCase(Locale.getDefault());
    Matcher m = RegexUtil.URL_PATTERN.matcher(value);
    if (m.find()) {
      if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
        value = "http://" + value;
      }
    } else {
      if (!lower.startsWith("file://")) {
        try {
          byte[] tmp = Base64Utils.decode(value.getBytes(), 0);

          // The decoded bytes are read with the platform default charset.
          String urlTmp = new String(tmp);

          if (!urlTmp.contains("http://") && !urlTmp.contains("https://")) {
            value = "http://" + urlTmp;
          } else {
            value = urlTmp;
          }
        } catch (IllegalArgumentException e) {
          Log.e(tag, "decode %s failed for %s", value, e);
        }
      }
    }

    return value;
  }

  public static String getMissionUrl(Context context) {

    String url = String.format("http://app.demo.example/mission/index.html?uid=%d&version=%d",
                               ManagerProxy.getManager(AccountService.class).getMyUid(),
                               VersionUtil.getVersionInBit(context));

    Log.d(tag, "mission url = " + url);

    return url;
  }

  public static String appendCommonParams(Context context, String url) {

    // For uid 42 and version 300 the block is "uid=42&version=300&os_type=1&platform=1&app=0".
    String params = String.format("uid=%d&version=%d&os_type=%d&platform=%d&app=%d",
                                  ManagerProxy.getManager(AccountService.class).getMyUid(),
                                  VersionUtil.getVersionInBit(context),
                                  1,
                                  1,
                                  0);

    // The whole block is matched as one string, so a URL that carries only some of these keys gets
    // all of them appended again. A "?" anywhere, even after a "#", makes the block join with "&",
    // so for getGuildPackageUrl the block lands after its fragment.
    if (!url.contains(params)) {
      if (!url.contains("?")) {
        url += "?" + params;
      } else {
        url += "&" + params;
      }
    }

    return url;
  }

  public static String getRedPacketShareUrl(Context context, int packet_id) {
    // The account name is inserted as it is, without URL encoding.
    String url = String.format("http://app.demo.example/p/redpacket/share/%s/%d", ManagerProxy.getManager(AccountService.class).getMyAccount(), packet_id);
    url = UrlConfig.appendCommonParams(context, url);
    Log.d(tag, "share url = " + url);
    return url;
  }

  public static String getGuildPackageUrl(Context context) {
    String url = String.format("http://app.demo.example/active/guild_package_topic/index.html?uid=%d#!/#user-gift-page",
                               ManagerProxy.getManager(AccountService.class).getMyUid());

    url = appendCommonParams(context, url);
    return url;
  }

  public static String getGuildPackageUrlWithGuild(Context context) {
    String url = String.format("http://app.demo.example/active/guild_package_topic/index.html?appid=%d&uid=%d&guild_id=%d",
                               0,
                               ManagerProxy.getManager(AccountService.class).getMyUid(),
                               ManagerProxy.getManager(GuildService.class).getMyGuildId());
    url = appendCommonParams(context, url);
    return url;
  }


  /** The T-coin host is a setting (svr_inf, as the socket's address is); the given host is its default. */
  public static void useHostSetting(String host) {
    // The stored preference wins over host. Passing baseUrl as host, as the getters do, keeps the
    // current base when nothing is stored.
    setBaseUrl(ResourceHelper.getPreferencesProxy("svr_inf").getString("tcoin", host));
  }

  public static String getRechargeUrl(Context context) {
    useHostSetting(baseUrl);
    return rechargeUrl;
  }

  public static String getRecordUrl(Context context) {
    useHostSetting(baseUrl);
    return recordUrl;
  }

  public static String getGoddessConfigUrl(Context context) {
    String url = String.format("%s/act/goddess/signup/options", "http://api.demo.example");
    url = UrlConfig.appendCommonParams(context, url);

    Log.d(tag, "goddess config url = " + url);
    return url;
  }

  public static String getGoddessSignupUrl(Context context) {
    String url = String.format("%s/act/goddess/signup", "http://api.demo.example");
    url = UrlConfig.appendCommonParams(context, url);

    Log.d(tag, "goddess su url = " + url);
    return url;
  }

  public static String getGoddessMainUrl() {
    String url = "http://app.demo.example/project/active_goddess/index.html";

    Log.d(tag, "goddess main url = " + url);
    return url;
  }

  public static String getLotteryUrl() {
    String url = "http://sdk.demo.example/sdk.server/lottery/can_tt.view";
    return url;
  }

  public static String getBalanceUrl() {
    useHostSetting(baseUrl);
    // The token is inserted without URL encoding, unlike in buildRecordUrl.
    String url = String.format(balanceUrlFormat, ManagerProxy.getManager(INetworkManager.class).getWebToken());
    return url;
  }

  public static String getMatchUrl() {
    return "http://app.demo.example/project/match/index.html";
  }

  public static String getRechargeLotteryUrl() {
    String url = "http://app.demo.example/active/recharge_lottery/index.html";
    return url;
  }

  public static String getCommissionUrl(Context context) {
    String url = "http://app.demo.example/project/commission/index.html";
    url = UrlConfig.appendCommonParams(context, url);

    Log.d(tag, "commission url = " + url);
    return url;
  }

  public static String getFaceUrl(String faceCode) {
    String face = "";
    try {
      // faceCode is URL-encoded, e.g. "a b" becomes "a+b".
      face = "http://api.demo.example/face?account=" + URLEncoder.encode(faceCode, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      face = "http://api.demo.example/face?account=" + faceCode;
    }
    return face;
  }

  public static String getChannelShareUrl(String channelId, int sectionId) {
    String url = "";

    try {
      // Ends with "/2", while getChannelShareUrlVariant ends with "/1"; the encoding-failure
      // fallback of both leaves out that last segment.
      url = "http://app.demo.example/p/channel/share/" + URLEncoder.encode(channelId, "UTF-8") + "/" + sectionId + "/2";
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      url = "http://app.demo.example/p/channel/share/" + channelId + "/" + sectionId;
    }
    return url;
  }

  public static String getChannelShareUrlVariant(String channelId, int sectionId) {
    String url = "";
    try {
      url = "http://app.demo.example/p/channel/share/" + URLEncoder.encode(channelId, "UTF-8") + "/" + sectionId + "/1";
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      url = "http://app.demo.example/p/channel/share/" + channelId + "/" + sectionId;
    }
    return url;
  }

  public static String decodeUrl(String url) {
    try {
      url = URLDecoder.decode(url, "UTF-8");
    } catch (Exception e) {
      Log.e(tag, "decodeUrl e = ", e);
    }
    // Returns the input unchanged if decoding fails, e.g. on a malformed escape such as "%zz".
    return url;
  }
}
