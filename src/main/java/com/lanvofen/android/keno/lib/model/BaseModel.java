package com.lanvofen.android.keno.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvofen.android.keno.lib.util.PropertyChangeHub;
import com.lanvofen.android.keno.lib.util.PropertyObservable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * Models fire a named property change from their setters; observe turns one property into a
 * stream. The public instance fields make up the model's JSON form, which is also its Parcel form.
 */
public abstract class BaseModel implements Parcelable {
    private final PropertyChangeHub hub = new PropertyChangeHub(this);

    /**
     * Emits initialValue's result on subscription (when given), then every new value of the
     * property.
     */
    public Observable observe(String propertyName, Func0 initialValue) {
        return Observable.create(new PropertyObservable(hub, propertyName, initialValue));
    }

    public Observable observeProperty(String propertyName, Func0 initialValue) {
        return observe(propertyName, initialValue);
    }

    /**
     * Equal non-null old and new values fire nothing.
     */
    protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        hub.firePropertyChange(propertyName, oldValue, newValue);
    }

    private static boolean isJsonField(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Field field : getClass().getFields()) {
                Object value = isJsonField(field) ? field.get(this) : null;
                if (value instanceof List) {
                    value = new JSONArray((List) value);
                }
                if (value != null) {
                    json.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }

    /**
     * Builds a modelClass instance from toJson's form; fields missing from the JSON keep their
     * defaults.
     */
    public static Object fromJson(String json, Class modelClass) {
        try {
            JSONObject object = new JSONObject(json);
            Object model = modelClass.newInstance();
            for (Field field : modelClass.getFields()) {
                if (!isJsonField(field) || !object.has(field.getName())) {
                    continue;
                }
                String name = field.getName();
                Class type = field.getType();
                if (type == int.class) {
                    field.setInt(model, object.getInt(name));
                } else if (type == long.class) {
                    field.setLong(model, object.getLong(name));
                } else if (type == float.class) {
                    field.setFloat(model, (float) object.getDouble(name));
                } else if (type == boolean.class) {
                    field.setBoolean(model, object.getBoolean(name));
                } else if (type == List.class) {
                    JSONArray array = object.getJSONArray(name);
                    List list = new ArrayList(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.get(i));
                    }
                    field.set(model, list);
                } else {
                    field.set(model, object.get(name));
                }
            }
            return model;
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel holds exactly one string, the JSON form, as the Creators read it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson());
    }
}
