package cl.common;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Static helper only; abstract so it is not instantiated.
 */
public abstract class ResourceStringManager
{
    /**
     * Uses the JVM default locale; a missing bundle or key throws MissingResourceException.
     */
    public static String getString(String bundleName, String id)
    {
		//this uses the default locale for each bundle
		return ResourceBundle.getBundle(bundleName, Locale.getDefault()).getString(id); 
    } 
    
} // end of ResourceStringManager
