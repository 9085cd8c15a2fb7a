package com.galvavo.supai.view.player.constants;

/**
 * 播放参数：PLAY_PARAM_TYPE 为播放源类型（如 "localSource"），由播放页设置。
 */
public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "";
}
