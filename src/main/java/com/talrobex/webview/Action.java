/*
 * Carries a request as a type code, a callback id and a list of string arguments, and can be sent
 * through a Parcel. fromArgs builds a type 1 action from a string array, and setCallbackId returns
 * the action so calls can be chained.
 */
package com.talrobex.webview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Action implements Parcelable {

    public static final transient int TYPE_1 = 1;
    public static final transient int TYPE_2 = 2;
    public static final transient int TYPE_3 = 3;
    public static final transient int TYPE_4 = 4;


    private int callbackId;

    private int type;
    /**
     * Starts empty so getArgs returns a list until a setter replaces it.
     */
    private ArrayList<String> args = new ArrayList<>();

    public Action() {
    }

    public static Action fromArgs(String[] args) {
        Action action = new Action();
        action.setType(TYPE_1);
        List<String> asList = Arrays.asList(args);
        // Copies into a new ArrayList because Arrays.asList gives a fixed-size view backed by the
        // array.
        action.setArgs(new ArrayList<String>(asList));
        return action;
    }

    public void setArgs(ArrayList<String> args) {
        this.args = args;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public ArrayList<String> getArgs() {
        return args;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here (args, type, callbackId) must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeStringList(args);
        dest.writeInt(this.type);
        dest.writeInt(this.callbackId);

    }

    public void setArgs(String[] args) {
        // Unlike fromArgs, this leaves the type unchanged.
        this.args = new ArrayList<>(Arrays.asList(args));
    }


    protected Action(Parcel in) {

        this.args = in.createStringArrayList();
        this.type = in.readInt();
        this.callbackId = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Action setCallbackId(int callbackId) {
        this.callbackId = callbackId;
        return this;
    }


    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
