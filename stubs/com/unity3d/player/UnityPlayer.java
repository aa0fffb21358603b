/*
 * Stand-in for Unity's player, which is not rebuilt here: UnitySendMessage logs each message under
 * the tag "Unity" instead of handing it to a game object's script.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + " " + method + " " + arg);
    }
}
