/*
 * Supplies the Swedish text for the plug-in's interface as a ListResourceBundle. Each key in the
 * static contents table maps to its translated value. ResourceBundle.getBundle picks this class
 * for a Swedish locale and reads the table the first time a lookup happens. Keys are matched
 * exactly against what callers pass to getString or getObject. A key absent here, such as
 * net.authenticate.label, which this table lacks, is taken from the parent bundle in the chain
 * getBundle set up. If no bundle in that chain has it, a MissingResourceException is thrown.
 */
package sun.plugin.resources;

import java.util.ListResourceBundle;

/**
 * Needs to remain public with a no-argument constructor because getBundle instantiates it
 * reflectively. Its name must be the base bundle name plus _sv, since that suffix is how the
 * Swedish candidate is found. All lookup behaviour comes from ListResourceBundle; this subclass
 * only provides the key/value table.
 */
public class Activator_sv extends ListResourceBundle {

    /**
     * Hands ListResourceBundle the static array directly; no copy is made. When building its
     * lookup, ListResourceBundle inserts rows in order, so a repeated key keeps its last value.
     * Here no_proxy is listed as "Ingen proxy" and then as "ingen proxy", so lookups return "ingen
     * proxy". The rows are read only when the lookup is first built. Any row with a null key or
     * value would raise NullPointerException at that point.
     */
    public Object[][] getContents() { return contents; }

    static final Object[][] contents = {

            /* ControlPanel strings */
            {"welcome_message",                       "Java(TM) Plug-in Kontrollpanelen"},
            {"product_name",                        "Java(TM) Plug-in"},
            {"version",                             "Version"},
            {"default_vm_version",                     "Standardversion f\u00f6r virtuell maskin"},
            {"using_jre_version",                     "Anv\u00e4nder JRE-version"},
            {"user_home_dir",                         "Anv\u00e4ndarens hemkatalog"},
            {"user_overriden_browser",        "Anv\u00e4ndaren har \u00e5sidosatt webbl\u00e4sarens proxyinst\u00e4llningar"},
            {"proxy_configuration",         "Proxy-konfiguration: "},
            {"browser_config",                 "Proxykonfiguration f\u00f6r webbl\u00e4sare"},
            {"auto_config",                         "Automatisk proxy-konfiguration"},
            {"manual_config",                 "Manuell konfiguration"},
            {"no_proxy",                 "Ingen proxy"},
            {"proxy_is",         "Proxy: "},
            {"proxy_override_is",         "Proxy-ers\u00e4ttningar:"},
            {"loading", "L\u00e4ser in "},
            {"java_applet", "Java-miniprogram"},
            {"java_bean", "JavaBeans"},
            {"java_not_enabled", "Java har inte aktiverats"},
            {"java_cache_enabled" , "JAR-cache aktiverad."},
            {"java_cache_disabled", "JAR-cache avst\u00e4ngd."},
            {"opening_url", "\u00d6ppnar "},
            {"no_proxy", "ingen proxy"},
            {"proxy_equals", "proxy="},
            {"bean_code_and_ser", "B\u00f6na kan inte ha b\u00e5de CODE och JAVA_OBJECT definierade "},
            {"proxy_defaulted_direct", "Proxy st\u00e4lls in som DIRECT."},
            {"status", ""},
            {"status_applet", "Miniprogram "},
            {"status_bean", "JavaBeans "},
            {"status_exception", "Undantag: "},
            {"jsobject_method", "Metod "},
            {"not_found", " hittas ej"},
            {"jsobject_getslot", "Metoden getSlot hanteras inte av objektet"},
            {"jsobject_setslot", "Metoden setSlot hanteras inte av objektet"},
            {"ok.label","OK"},
            {"protocol_handler_error","Fel under installationen av protokollhanterarna. En del protokoll kanske inte \u00e4r tillg\u00e4ngliga"},
            {"print.title","Varning"},
            {"print.message",new String [] {"Ett miniprogram vill skriva ut.","OK?"}},
            {"print.yes","Ja"},
            {"print.no","Nej"},
            {"security_dialog.caption", "Java Plugin-s\u00e4kerhetsvarning"},
            {"security_dialog.text0", "Vill du installera och k\u00f6ra signerat miniprogram distribuerat av\n"},
            {"security_dialog.text1", "\n\nUtgivaren har godk\u00e4nts av "},
            {"security_dialog.text2", "\n\nVarning: "},
            {"security_dialog.text3", " f\u00f6rs\u00e4krar att det h\u00e4r inneh\u00e5llet \u00e4r\ns\u00e4kert. Du b\u00f6r endast installera eller visa detta inneh\u00e5ll om du litar p\u00e5\n"},
            {"security_dialog.text4", " att g\u00f6ra denna f\u00f6rs\u00e4kran.\n\n"},
            {"security_dialog.buttonAlways", "Till\u00e5t alltid"},
            {"security_dialog.buttonYes", "Till\u00e5t denna session"},
            {"security_dialog.buttonNo", "Neka"},
            {"security_dialog.buttonInfo", "Mer info"},
            {"cert_dialog.caption", "Certifikategenskaper"},
            {"cert_dialog.field.Version", "Version"},
            {"cert_dialog.field.SerialNumber", "Serienummer"},
            {"cert_dialog.field.SignatureAlg", "Signaturalgoritm"},
            {"cert_dialog.field.Issuer", "Utf\u00e4rdare"},
            {"cert_dialog.field.EffectiveDate", "G\u00e4llande datum"},
            {"cert_dialog.field.ExpirationDate", "Utg\u00e5ngsdatum"},
            {"cert_dialog.field.Subject", "\u00c4rende"},
            {"cert_dialog.field.Signature", "Signatur"},
            {"cert_dialog.field", "F\u00e4lt"},
            {"cert_dialog.value", "V\u00e4rde"},
            {"cert_dialog.issuerButton", "Utf\u00e4rdare"},
            {"cert_dialog.okButton", "OK"},
            {"net.authenticate.title", "Ange n\u00e4tverksl\u00f6senord"},

            {"net.authenticate.resource", "Resurs:"},
            {"net.authenticate.username", "Anv\u00e4ndarnamn:"},
            {"net.authenticate.password", "L\u00f6senord:"},
            {"net.authenticate.firewall", "Brandv\u00e4gg:"},
            {"net.authenticate.realm", "Realm:"},
            {"net.authenticate.scheme", "Schema:"},
            {"console.clear", "T\u00f6mma"},
            {"console.close", "St\u00e4ng"},
            {"console.copy", "Kopiera"},
            {"html.wrong_param", "kan inte avg\u00f6ra alla HTML-parametrar - avbryt HTML-installationen.\n"},
            {"html.cache_error", "Kan inte n\u00e5 HTML-cachens versionstabell - avbryt HTML-installationen.\n"},
            {"html.general_error", "Kan inte avsluta HTML-installationen.\n"},
            {"html.caption", "Installationsvarning f\u00f6r Java Plug-in HTML"},
            {"html.prompt_user", "Detta miniprogram beg\u00e4r att f\u00e5 " +
                                      "installera HTML-sidan i din dator, och skapa en genv\u00e4g p\u00e5 arbetsytan. " +
                                      "Vill du forts\u00e4tta?"},

            {"optpkg.cert_expired", "Certifikatet har upph\u00f6rt att g\u00e4lla - avbryt installationen av tillbeh\u00f6rspaketet.\n"},
            {"optpkg.cert_notyieldvalid", "Certifikatet g\u00e4ller inte \u00e4nnu - avbryt installationen av tillbeh\u00f6rspaketet.\n"},
            {"optpkg.cert_notverify", "Kan inte verifiera certifikatet - avbryt installationen av tillbeh\u00f6rspaketet.\n"},
            {"optpkg.general_error", "Kan inte installera tillbeh\u00f6rspaketet.\n"},
            {"optpkg.caption", "Installationsvarning f\u00f6r tillbeh\u00f6rspaketet till Java Plug-in"},
            {"optpkg.wait_for_installer", "V\u00e4lj OK f\u00f6r att forts\u00e4tta ladda miniprogrammet efter att " +
                                    "installationen av tillbeh\u00f6rspaketet avslutats."},
            {"optpkg.launch_installer", "Startar installation av tillbeh\u00f6rspaket"},
            {"optpkg.prompt_user.new_spec.text0", "Miniprogrammet kr\u00e4ver en nyare version " +
                                   "(specifikation "},
            {"optpkg.prompt_user.new_spec.text1", "av tillbeh\u00f6rspaketet \""},
            {"optpkg.prompt_user.new_impl.text0", "Miniprogrammet kr\u00e4ver en nyare version " +
                                   "(implementering "},
            {"optpkg.prompt_user.new_impl.text1", "av tillbeh\u00f6rspaketet \""},
            {"optpkg.prompt_user.new_vendor.text0", "Miniprogrammet kr\u00e4ver ("},
            {"optpkg.prompt_user.new_vendor.text1", "av tillbeh\u00f6rspaketet \""},
            {"optpkg.prompt_user.default.text", "Miniprogrammet kr\u00e4ver installation av " +
                                   "tillbeh\u00f6rspaketet \""},
            {"optpkg.prompt_user.end", "\"\n" + "fr\u00e5n "},

            // RSA related strings
            {"rsa.cert_expired", "Certifikatet har upph\u00f6rt att g\u00e4lla. Koden betraktas som osignerad.\n"},
            {"rsa.cert_notyieldvalid", "Certifikatet g\u00e4ller inte \u00e4nnu. Koden betraktas som osignerad.\n"},
            {"rsa.general_error", "Kan inte verifiera certifikatet. Koden betraktas som osignerad.\n"},
            {"rsa.cert_expired_prompt_user", "Certifikatet har upph\u00f6rt att g\u00e4lla. " +
                                      "Vill du ignorera varningen och forts\u00e4tta?\n"},
            {"rsa.cert_notyieldvalid_prompt_user", "Certifikatet g\u00e4ller inte \u00e4nnu. " +
                                      "Vill du ignorera varningen och forts\u00e4tta?\n"},

            {"usability.confirmDialogTitle", "Java Plug-in bekr\u00e4ftelseruta"},
            {"usability.inputDialogTitle", "Java Plug-in inmatningsruta"},
            {"usability.messageDialogTitle", "Java Plug-in meddelanderuta"},
            {"usability.exceptionDialogTitle", "Java Plug-in undantagsruta"},
            {"usability.optionDialogTitle", "Java Plug-in alternativruta"},
            {"usability.aboutDialogTitle", "Om Java Plug-in"},
            {"usability.confirm.yes", "Ja"},
            {"usability.confirm.no", "Nej"},
            {"usability.general_error", "Allm\u00e4nt fel.\n"},
            {"usability.net_error", "N\u00e4tverksfel.\n"},
            {"usability.security_error", "S\u00e4kerhetsfel.\n"},
            {"usability.ext_error", "Fel vid installation av tillbeh\u00f6rspaket\n"},
            {"usability.menu.show_console", "Visa systemf\u00f6nstret f\u00f6r Java"},
            {"usability.menu.hide_console", "D\u00f6lj systemf\u00f6nstret f\u00f6r Java"},
            {"usability.menu.about", "Om Java Plug-in"},
            {"usability.menu.copy", "Kopiera"},

            {"proxy.auto_config.download_error", "Kan inte ladda ned filen f\u00f6r automatisk proxykonfiguration - alternativrutin.\n"},
            {"proxy.error_caption", "Fel vid proxykonfiguration"},
            {"proxy.prefsfile.nsreg_error", "Kan inte h\u00e4mta proxykonfigurationen - alternativrutin.\n"},
            {"applet_install.wrong_param", "Felaktiga parametrar i miniprogram - avbryt installationen av miniprogrammet.\n"},
            {"applet_install.mutex_error", "Kan inte erh\u00e5lla l\u00e5s i cachetabell - avbryt installationen av miniprogrammet.\n"},
            {"applet_install.io_error", "I/O-fel - avbryt installationen av miniprogrammet.\n"},
            {"applet_install.jar_cache_error", "Fel vid installation av miniprogram.\n"},
            {"applet_install.general_error", "Kan inte avsluta installation av miniprogram.\n"},
            {"applet_install.caption", "Installationsvarning f\u00f6r Java Plug-in miniprogram"}
                  };
}
