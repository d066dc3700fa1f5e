/*
 * Checks StringUtils.isMobilePhone and VersionUtil's parsing, packing and comparison of version
 * strings, with no Android runtime involved.
 */
package com.rennonix.ga.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void mobilePhoneIsElevenDigitsStartingWith13To19() {
        assertTrue(StringUtils.isMobilePhone("13812345678"));
        // Spaces inside the number are tolerated; the checks below reject a second digit of 2 and
        // ten or twelve digits.
        assertTrue(StringUtils.isMobilePhone("138 1234 5678"));
        assertFalse(StringUtils.isMobilePhone("12812345678"));
        assertFalse(StringUtils.isMobilePhone("1381234567"));
        assertFalse(StringUtils.isMobilePhone("138123456789"));
        assertFalse(StringUtils.isMobilePhone(null));
    }

    @Test
    public void versionStringsParseWithOptionalBuildAndSnapshot() {
        Ver ver = VersionUtil.getVerFromStr("1.5.2-SNAPSHOT");
        assertEquals("1.5.2", ver.getVersionNameWithoutSnapshot());
        assertTrue(ver.snapshot);
        Ver shortVer = VersionUtil.getVerFromStr("2.3");
        // A missing build number becomes 0, and a string with no numbers gives null from
        // getVerFromStr and 0 from toVersionBit.
        assertEquals("2.3.0", shortVer.getVersionNameWithoutSnapshot());
        assertFalse(shortVer.snapshot);
        assertNull(VersionUtil.getVerFromStr("beta"));
        assertEquals(0, VersionUtil.toVersionBit("beta"));
    }

    @Test
    public void versionsCompareByMajorThenMinorThenBuild() {
        // 17104896 is 1×2^24 + 5×2^16, so major and minor sit in the upper bytes; 1.10.0
        // outranking 1.9.9 shows the parts compare as numbers, not text.
        assertEquals(17104896, VersionUtil.toVersionBit("1.5.0"));
        assertTrue(VersionUtil.toVersionBit("1.10.0") > VersionUtil.toVersionBit("1.9.9"));
        Ver v150 = VersionUtil.getVerFromStr("1.5.0");
        assertTrue(VersionUtil.getVerFromStr("1.5.1").bigThan(v150));
        assertTrue(VersionUtil.getVerFromStr("2.0.0").bigThan(VersionUtil.getVerFromStr("1.9.9")));
        assertFalse(VersionUtil.getVerFromStr("1.4.9").bigThan(v150));
        // A snapshot of the same version does not count as bigger.
        assertFalse(VersionUtil.getVerFromStr("1.5.0-SNAPSHOT").bigThan(v150));
    }
}
