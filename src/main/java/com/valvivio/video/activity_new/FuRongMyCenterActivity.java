package com.valvivio.video.activity_new;

/**
 * The furongzhibo flavor's "mine" screen. Its binding has the same views as
 * LorveDorMyCenterActivity's, so it is that screen under this flavor's name.
 */
public class FuRongMyCenterActivity extends LorveDorMyCenterActivity {
}
