/*
 * Supplies the English strings for the plug-in's dialogs, menus, console and trace output as a
 * ListResourceBundle keyed by short dotted or underscored names. HttpURLConnection.getMessage
 * loads this bundle by its class name and reads, for example, "opening_url", "no_proxy" and
 * "proxy_equals" to build its trace lines. The key table is built once as a static array, and
 * getContents hands that array to the ResourceBundle machinery. Nothing here is computed: every
 * value is fixed text, and each value, with its spacing and punctuation, is exactly what a caller
 * receives.
 */
package sun.plugin.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, this class needs to supply only getContents; ResourceBundle
 * does the key lookup, the caching, and the fallback to a parent bundle. When
 * ResourceBundle.getBundle is asked for this base name, it prefers a class whose name adds a
 * matching locale suffix, when one exists, and falls back to this class. Any such class must use
 * the same keys, because callers look strings up by key only. A key missing from every bundle in
 * the chain raises MissingResourceException; getMessage in the connection class catches it and
 * returns the key instead.
 */
public class Activator extends ListResourceBundle
{
    /**
     * Each row is a key followed by its value, and ResourceBundle turns these pairs into its
     * lookup table the first time it is used. Most values are Strings, but print.message holds a
     * String array, so it must be read with getObject or getStringArray; getString on that key
     * would fail with a ClassCastException. Many values are fragments that a caller joins with a
     * name or version between them, such as security_dialog.text0 to text4 and the
     * optpkg.prompt_user pieces, so their leading and trailing spaces, newlines and quotation
     * marks must be kept when the text is edited.
     */
    static final Object[][] contents = {
            { "welcome_message", "Java(TM) Plug-in Control Panel" },
            { "product_name", "Java(TM) Plug-in" },
            { "version", "Version" },
            { "default_vm_version", "Default Virtual Machine Version " },
            { "using_jre_version", "Using JRE version" },
            { "user_home_dir", "User home directory" },
            { "user_overriden_browser", "User has overriden browser's proxy settings." },
            { "proxy_configuration", "Proxy Configuration: " },
            { "browser_config", "Browser Proxy Configuration" },
            { "auto_config", "Automatic Proxy Configuration" },
            { "manual_config", "Manual Configuration" },
            { "no_proxy", "No proxy" },
            { "proxy_is", "Proxy: " },
            { "proxy_override_is", "Proxy Overrides: " },
            { "loading", "Loading " },
            { "java_applet", "Java Applet" },
            { "java_bean", "JavaBeans" },
            { "java_not_enabled", "Java is not enabled" },
            { "java_cache_enabled", "JAR cache enabled." },
            { "java_cache_disabled", "JAR cache disabled." },
            { "opening_url", "Opening " },
            { "no_proxy", "no proxy" },
            { "proxy_equals", "proxy=" },
            { "bean_code_and_ser", "Bean cannot have both CODE and JAVA_OBJECT defined " },
            { "proxy_defaulted_direct", "Proxy is defaulted to DIRECT." },
            { "status", "" },
            { "status_applet", "Applet " },
            { "status_bean", "JavaBeans " },
            { "status_exception", "Exception: " },
            { "jsobject_method", "Method " },
            { "not_found", " not found" },
            { "jsobject_getslot", "getSlot method not supported by this object" },
            { "jsobject_setslot", "setSlot method not supported by this object" },
            { "ok.label", "Ok" },
            { "protocol_handler_error", "Error while installing the protocol handlers, some protocols may not be available" },
            { "print.title", "Warning" },
            { "print.message", new String[]{"An applet would like to print.", "Is this OK?"} },
            { "print.yes", "Yes" },
            { "print.no", "No" },
            { "security_dialog.caption", "Java Plug-in Security Warning" },
            { "security_dialog.text0", "Do you want to install and run signed applet distributed by \n" },
            { "security_dialog.text1", "\n\nPublisher authenticity verified by " },
            { "security_dialog.text2", "\n\nCaution: " },
            { "security_dialog.text3", " asserts that this content is\nsafe. You should only install/view this content if you trust\n" },
            { "security_dialog.text4", " to make that assertion.\n\n" },
            { "security_dialog.buttonAlways", "Grant always" },
            { "security_dialog.buttonYes", "Grant this session" },
            { "security_dialog.buttonNo", "Deny" },
            { "security_dialog.buttonInfo", "More Info" },
            { "cert_dialog.caption", "Certificate Properties" },
            { "cert_dialog.field.Version", "Version" },
            { "cert_dialog.field.SerialNumber", "Serial Number" },
            { "cert_dialog.field.SignatureAlg", "Signature Algorithm" },
            { "cert_dialog.field.Issuer", "Issuer" },
            { "cert_dialog.field.EffectiveDate", "Effective Date" },
            { "cert_dialog.field.ExpirationDate", "Expiration Date" },
            { "cert_dialog.field.Subject", "Subject" },
            { "cert_dialog.field.Signature", "Signature" },
            { "cert_dialog.field", "Field" },
            { "cert_dialog.value", "Value" },
            { "cert_dialog.issuerButton", "Issuer" },
            { "cert_dialog.okButton", "Ok" },
            { "net.authenticate.title", "Enter Network Password" },
            { "net.authenticate.label", "Please type your username and password." },
            { "net.authenticate.resource", "Resource:" },
            { "net.authenticate.username", "User name:" },
            { "net.authenticate.password", "Password:" },
            { "net.authenticate.firewall", "Firewall:" },
            { "net.authenticate.realm", "Realm:" },
            { "net.authenticate.scheme", "Scheme:" },
            { "console.clear", "Clear" },
            { "console.close", "Close" },
            { "console.copy", "Copy" },
            { "html.wrong_param", "Unable to determine all the necessary HTML parameters - abort HTML installation.\n" },
            { "html.cache_error", "Unable to access version table of HTML cache - abort HTML installation.\n" },
            { "html.general_error", "Unable to finish HTML installation.\n" },
            { "html.caption", "Java Plug-in HTML Installation Warning" },
            { "html.prompt_user", "This applet requests to install the HTML page in your local machine, and create a shortcut on your desktop. Do you want to continue?" },
            { "optpkg.cert_expired", "The certificate is expired - abort optional package installation.\n" },
            { "optpkg.cert_notyieldvalid", "The certificate is not yet valid - abort optional package installation.\n" },
            { "optpkg.cert_notverify", "Unable to verify the certificate - abort optional package installation.\n" },
            { "optpkg.general_error", "Unable to install optional package.\n" },
            { "optpkg.caption", "Java Plug-in Optional Package Installation Warning" },
            { "optpkg.wait_for_installer", "Please click OK to continue applet loading after optional package installer has exited." },
            { "optpkg.launch_installer", "Launching Optional Package Installer" },

            // prompt user for downloading new version of extension
            { "optpkg.prompt_user.new_spec.text0", "The applet requires a newer version (specification " },
            { "optpkg.prompt_user.new_spec.text1", ") of optional package \"" },

            // prompt user for downloading new version of extension
            { "optpkg.prompt_user.new_impl.text0", "The applet requires a newer version (implementation " },
            { "optpkg.prompt_user.new_impl.text1", ") of optional package \"" },

            // prompt user for downloading extension from a different vendor
            { "optpkg.prompt_user.new_vendor.text0", "The applet requires the (" },
            { "optpkg.prompt_user.new_vendor.text1", ") of optional package \"" },

            // prompt user for downloading extension
            { "optpkg.prompt_user.default.text", "The applet requires the installation of optional package \"" },

            { "optpkg.prompt_user.end", "\"\nfrom " },


            { "rsa.cert_expired", "The certificate is expired - code will be treated as unsigned.\n" },
            { "rsa.cert_notyieldvalid", "The certificate is not yet valid - code will be treated as unsigned.\n" },
            { "rsa.general_error", "Unable to verify the certificate - code will be treated as unsigned.\n" },
            { "rsa.cert_expired_prompt_user", "The certificate is expired. Do you want to ignore this warning and proceed?\n" },
            { "rsa.cert_notyieldvalid_prompt_user", "The certificate is not yet valid. Do you want to ignore this warning and proceed?\n" },

            { "usability.confirmDialogTitle", "Java Plug-in Confirmation Dialog" },
            { "usability.inputDialogTitle", "Java Plug-in Input Dialog" },
            { "usability.messageDialogTitle", "Java Plug-in Message Dialog" },
            { "usability.exceptionDialogTitle", "Java Plug-in Exception Dialog" },
            { "usability.optionDialogTitle", "Java Plug-in Option Dialog" },
            { "usability.aboutDialogTitle", "About Java Plug-in" },

            { "usability.confirm.yes", "Yes" },
            { "usability.confirm.no", "No" },

            { "usability.general_error", "General Exception.\n" },
            { "usability.net_error", "Networking Exception.\n" },
            { "usability.security_error", "Security Exception.\n" },
            { "usability.ext_error", "Optional Package Installation Exception.\n" },

            { "usability.menu.show_console", "Show Java Console" },
            { "usability.menu.hide_console", "Hide Java Console" },
            { "usability.menu.about", "About Java Plug-in" },
            { "usability.menu.copy", "Copy" },

            { "proxy.auto_config.download_error", "Unable to download auto proxy configuration file - fallback.\n" },
            { "proxy.error_caption", "Proxy Configuration Error" },
            { "proxy.prefsfile.nsreg_error", "Unable to obtain proxy configuration settings - fallback\n" },

            { "applet_install.wrong_param", "Invalid applet parameters - abort Applet installation.\n" },
            { "applet_install.mutex_error", "Unable to obtain locks on cache table - abort Applet installation.\n" },
            { "applet_install.io_error", "I/O Exception - abort Applet installation.\n" },
            { "applet_install.jar_cache_error", "Applet Installation Exception.\n" },
            { "applet_install.general_error", "Unable to finish Applet installation.\n" },
            { "applet_install.caption", "Java Plug-in Applet Installation Warning" }
    };

    /**
     * Returns the shared static array itself rather than a copy, so any change a caller made to a
     * row would affect every bundle later built from this class. ResourceBundle calls this method
     * when it first needs the key table, and it reads the rows in order while building its lookup.
     */
    public Object [][] getContents() { return contents; }
}
