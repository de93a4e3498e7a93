package cl.ui.core;

import cl.common.ResourceStringManager;

/**
 * Keys into the "UICommon" string resource; each key is the lookup key, not the displayed text.
 */
public class UICommonKeys extends ResourceStringManager
{
    /**
     * Looks up key in the "UICommon" group only.
     */
    public static String getString(String key)
    {
        // This calls the inherited two-argument lookup with the group name fixed.
        return getString("UICommon", key);
    }
}
