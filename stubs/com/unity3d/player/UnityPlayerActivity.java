/*
 * Stand-in for Unity's player activity, which is not rebuilt here: a plain Activity that hosts no
 * game, so that MainActivity can run.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
