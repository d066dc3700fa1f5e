/*
 * Formats Unix timestamps in seconds as yyyy-MM-dd strings, and serves as a value key whose equals
 * and hashCode use only the three int fields, never the formatter.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoDateKey
{
    private SimpleDateFormat dateFormat;
    private int first;
    private int second;
    private int third;

    public PhotoDateKey()
    {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public String formatDate(int unixTime)
    {
        // Seconds are widened to long before the multiplication by 1000, so large timestamps don't
        // overflow int; for example, 86400 formats as 1970-01-02 in a UTC time zone.
        return dateFormat.format(new Date(unixTime * 1000L));
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof PhotoDateKey))
        {
            return false;
        }
        if (this == o)
        {
            return true;
        }
        PhotoDateKey key = (PhotoDateKey)o;
        return first == key.first && second == key.second && third == key.third;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same three fields that equals compares; for 1, 2 and 3 it gives 31*(31+2)+3 =
        // 1026.
        return 31 * (31 * first + second) + third;
    }
}
