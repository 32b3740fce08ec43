/*
 * Callback set for player events: definition and loading changes; start, pause and seek, each with
 * a time; repeat toggling; item and segment switches; mute and brightness changes; and enlarge
 * requests that carry a URL and time. All values arrive as plain ints, longs, booleans and
 * strings.
 */
package com.solrino.usedcar.videoplaylib;

public interface MakePointInterface {

    void onDefinitionChanged(int vectorType );

    void onLoading( boolean onLoading );

    void startPlay(long currentTime);

    void pausePlay(long pauseTime);

    void RepeactVideo(boolean canRepeat);

    void onQueryWindowButtonPressed(int code);

    void seekToPlay(long seekToTime);

    void ChangeCheckItem(String tab_video_url , int item_position);

    void fastForwardOrRewind(int setTime);

    void enlargeVideo(String videoUrl , int currentTime);

    void startButtonPressed();

    void subsectionUpVideo();

    void subsectionNextVideo();

    void muteChanged( boolean mute);

    void brightnessChanged( );

    void ITEMS_LARGE_SCREEN(int itemIndex , String itemName);
}
