/*
 * Turns an HTTP JSON response into a single UpdateModel emission on an Rx subscriber.
 * parseResponse accepts only bodies that start with '{' or '[' once trimmed. onSuccess maps the
 * object's fields into a new UpdateModel, emits it and then completes, while onFailure passes the
 * error on. Each callback first checks isUnsubscribed, so a subscriber that has gone away receives
 * nothing.
 */
package com.lanvofen.android.keno.lib.model;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Subscriber;

final class UpdateResponseHandler extends JsonHttpResponseHandler {
    final UpdateFetchOnSubscribe apiClient;
    final Subscriber subscriber;

    UpdateResponseHandler(UpdateFetchOnSubscribe apiClient, Subscriber subscriber) {
        this.apiClient = apiClient;
        this.subscriber = subscriber;
    }

    @Override
    protected final Object parseResponse(String responseBody) throws JSONException {
        // A null body yields a null result rather than an exception.
        if (null == responseBody) {
            return null;
        }
        responseBody = responseBody.trim();
        // Example: "  {\"Build\":3}" trims to text starting with '{' and is parsed, while a plain
        // "OK" throws JSONException.
        if (responseBody.startsWith("{") || responseBody.startsWith("[")) {
            return new JSONTokener(responseBody).nextValue();
        }
        throw new JSONException("JSON string should be started with '{' or '[' character.");
    }

    @Override
    public final void onFailure(Throwable e) {
        if (!subscriber.isUnsubscribed())
            subscriber.onError(e);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (!subscriber.isUnsubscribed()) {
            UpdateModel model;
            // A null object still emits once: the subscriber gets null and then completion.
            if (response == null) {
                model = null;
            } else {
                model = new UpdateModel();
                // The opt getters return "" or 0 for missing keys, so an incomplete response fills
                // defaults instead of throwing.
                model.packageName = response.optString("Package");
                model.versionName = response.optString("VersionName");
                model.versionCode = response.optInt("VersionCode");
                model.build = response.optInt("Build");
                model.updateDescription = response.optString("UpdateDescription");
                model.forceTarget = response.optString("ForceTarget");
                model.apkUrl = response.optString("ApkURL");
            }
            subscriber.onNext(model);
            subscriber.onCompleted();
        }
    }
}
