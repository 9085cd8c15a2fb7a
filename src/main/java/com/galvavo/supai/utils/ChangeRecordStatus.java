/*
 * Maps a change record's starter and its two continue codes to one of the STATUS_ONE to STATUS_SIX
 * values, or to 0 when no mapping applies.
 */
package com.galvavo.supai.utils;

import com.galvavo.supai.model.WorkDetailChangeRecordBean;

public class ChangeRecordStatus {

    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static final int STATUS_FOUR = 4;
    public static final int STATUS_FIVE = 5;
    public static final int STATUS_SIX = 6;

    public static int getChangeType(WorkDetailChangeRecordBean.DataBean data) {
        return resolveChangeType(data.getStarter(), data.getSendIsContinue(), data.getReceiveIsContinue());
    }

    /**
     * Starter 1 reads only sendIsContinue (5 to 9), starter 2 reads only receiveIsContinue (1 to
     * 6), and any other starter gives 0. Example: starter 1 with sendIsContinue 7 returns 3, while
     * starter 2 with receiveIsContinue 7 falls to default and returns 0.
     */
    public static int resolveChangeType(int starter, int sendIsContinue, int receiveIsContinue) {
        if (starter == 1) {
            switch (sendIsContinue) {
                case 5:
                    return 6;
                case 6:
                    return 1;
                case 7:
                    return 3;
                case 8:
                    return 4;
                case 9:
                    return 5;
                default:
                    return 0;
            }
        }
        if (starter == 2) {
            switch (receiveIsContinue) {
                case 1:
                    return 3;
                case 2:
                    return 5;
                case 3:
                    return 4;
                case 4:
                    return 2;
                case 5:
                    return 6;
                case 6:
                    return 1;
                default:
                    return 0;
            }
        }
        return 0;
    }
}
