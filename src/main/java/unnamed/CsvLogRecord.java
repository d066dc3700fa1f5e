/*
 * Holds seven string values as given and, in toString, writes them as one comma-separated log line
 * that starts with the current time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 用于输出csv日志记录的类
 */
public final class CsvLogRecord {
    private String szUin;
    private String szNumMax;
    private String szNumMin;
    private String szNumTotal;
    private String szNumAvg;
    private String szEmUin;
    private String szDesc;

    /**
     * 构造函数 用于实例化对象
     */
    public CsvLogRecord(String uin, String num_max, String num_min, String num_total, String num_avg,
                        String emUin, String desc) {
        this.szUin = uin;
        this.szNumMax = num_max;
        this.szNumMin = num_min;
        this.szNumTotal = num_total;
        this.szNumAvg = num_avg;
        this.szEmUin = emUin;
        this.szDesc = desc;
    }

    /**
     * 用于输出一个CsvLogRecord对象（每行）
     */
    @Override
    public final String toString() {
        // The time is taken when toString runs, not when the record was built, and is written as
        // 17 digits: four for the year, two each for month, day, hour, minute and second, then
        // three for milliseconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        final Calendar calendar = Calendar.getInstance();
        final StringBuffer sb = new StringBuffer(df.format(calendar.getTime()));
        // The first four values are appended whole, with no length limit.
        sb.append("," + szUin);
        sb.append("," + this.szNumMax);
        sb.append("," + this.szNumMin);
        sb.append("," + this.szNumTotal);
        // Each of the last three values is cut to its first 20 characters once it is that long: a
        // 25-character value keeps characters 0 to 19, and a 19-character value is written whole.
        if (ParamUtils.isEmpty(szNumAvg) || szNumAvg.length() < 20) {
            sb.append("," + szNumAvg);
        } else {
            sb.append("," + szNumAvg.substring(0, 20));
        }
        if (ParamUtils.isEmpty(szEmUin) || szEmUin.length() < 20) {
            sb.append("," + szEmUin);
        } else {
            sb.append("," + szEmUin.substring(0, 20));
        }
        if (ParamUtils.isEmpty(szDesc) || szDesc.length() < 20) {
            sb.append("," + szDesc);
        } else {
            sb.append("," + szDesc.substring(0, 20));
        }
        return sb.toString();
    }
}
