/*
 * Stores share payloads in a Bundle under fixed keys, each tagged with an action string.
 * serializeBundleData later turns the payload back into a string, choosing the form by that
 * action. The put methods write into the given bundle and return the same bundle so calls can be
 * chained.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import com.google.gson.Gson;

import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.model.im.extend.ExtendedMessage;

public class BundleDataUtil {
    /**
     * The bound requires the message to be both an ExtendedMessage and Parcelable, so it can be
     * stored with putParcelable.
     */
    public static <T extends ExtendedMessage & Parcelable> Bundle putExtendedMessage(Bundle bundle, T message, String action) {
        bundle.putParcelable("com.rennonix.ga.extra.param.data", message);
        bundle.putString("com.rennonix.ga.extra.param.action", action);
        return bundle;
    }

    public static Bundle putRedGiftPackage(Bundle bundle, int giftPackageId, int giftNumber) {
        bundle.putInt("com.rennonix.ga.extra.param.giftNumber", giftNumber);
        bundle.putInt("com.rennonix.ga.extra.param.giftPackageId", giftPackageId);
        bundle.putString("com.rennonix.ga.extra.param.action", "com.rennonix.ga.extra.action.sendRedGiftPackage");
        return bundle;
    }

    /**
     * Returns null when the bundle has no action or an action not listed below.
     */
    public static String serializeBundleData(Bundle bundle) {
        String action = bundle.getString("com.rennonix.ga.extra.param.action");
        Gson gson = GsonUtil.getGson();
        if (action != null) {
            switch (action) {
                case "com.rennonix.ga.extra.action.sendNameCard":
                case "com.rennonix.ga.extra.action.sendGameCircleDetail":
                case "com.rennonix.ga.extra.action.shareMessage":
                    // These three actions serialize the stored data object to JSON with the shared
                    // Gson instance.
                    return gson.toJson(bundle.get("com.rennonix.ga.extra.param.data"));
                case "com.rennonix.ga.action.sendAirTicket":
                    // This action's data is already a string and is returned unchanged.
                    return bundle.getString("com.rennonix.ga.extra.param.data");
                case "com.rennonix.ga.extra.action.sendRedGiftPackage":
                    // Rebuilds the gift parameters from the two ints; a missing key reads as 0.
                    // For example, putRedGiftPackage(b, 5, 3) followed by this call yields JSON
                    // with giftPackageId 5 and giftNumber 3.
                    RedGiftParams params = new RedGiftParams();
                    params.giftPackageId = bundle.getInt("com.rennonix.ga.extra.param.giftPackageId");
                    params.giftNumber = bundle.getInt("com.rennonix.ga.extra.param.giftNumber");
                    return gson.toJson(params);
                default:
                    break;
            }
        }
        return null;
    }
}
