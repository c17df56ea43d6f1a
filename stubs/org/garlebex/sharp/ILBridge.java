// Stand-in for the host player app's bridge to its C# side, which the host hands to this module.
package org.garlebex.sharp;

public class ILBridge {
    /** Set by the host; 0 until then. */
    public static int mediaFlag = 0;

    public static int getMediaFlag() {
        return mediaFlag;
    }
}
