/*
 * Supplies the Spanish text for the plug-in's user interface as a ListResourceBundle. Each row of
 * the static contents table pairs a lookup key with its translated value. ResourceBundle.getBundle
 * picks this class by its _es suffix. On the first lookup it reads getContents and loads the rows,
 * in table order, into a hash table that serves every later getObject, getString or getKeys call.
 * Most values are plain strings, but print.message holds a two-element String array. A key that
 * callers ask for but that is absent from the table is looked up in the parent bundle that
 * getBundle chains in.
 */
package sun.plugin.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with its implicit no-argument constructor, because ResourceBundle.getBundle
 * creates the bundle by reflection. The class name must be exactly the base name followed by _es.
 * getBundle builds candidate class names from the requested locale, so a Spanish locale finds this
 * class only under that name. If the class is renamed, Spanish lookups silently drop to the next
 * bundle in the fallback chain instead of failing. ListResourceBundle supplies every lookup
 * method, so the only thing this class adds is the table that getContents hands over.
 */
public class Activator_es extends ListResourceBundle {
    /**
     * Returns the shared static array itself, without copying it. ListResourceBundle walks the
     * rows in order and puts each key and value into a HashMap, so when a key repeats, the later
     * row replaces the earlier one. A null key or value in any row makes that load throw
     * NullPointerException. Example: no_proxy appears first with "Sin proxy" and later in the
     * common strings with "no proxy", so getString("no_proxy") returns "no proxy". The lookup
     * table is built once, so edits to the array after the first lookup are not seen.
     */
    public Object[][] getContents() { return contents; }

    static final Object[][] contents = {
            /* ControlPanel strings */
            {"welcome_message",                       "M\u00f3dulo de panel de control Java(TM)"},
            {"product_name",						"M\u00f3dulo Java(TM)"},
            {"version",                             "Versi\u00f3n"},
            {"default_vm_version",                     "Versi\u00f3n de la m\u00e1quina virtual predeterminada"},
            {"using_jre_version",                     "Usar versi\u00f3n JRE"},
            {"user_home_dir",                         "Directorio local del usuario"},
            {"user_overriden_browser",        "El usuario ha alterado los valores proxy del explorador."},
            {"proxy_configuration",         "Configuraci\u00f3n proxy: "},
            {"browser_config",                 "Configuraci\u00f3n del delegado del navegador"},
            {"auto_config",                         "Configuraci\u00f3n proxy autom\u00e1tica"},
            {"manual_config",                 "Configuraci\u00f3n manual"},
            {"no_proxy",                 "Sin proxy"},
            {"proxy_is",         "Proxy: "},
            {"proxy_override_is",         "Alteraciones proxy: "},

            /* Common strings */
            {"loading", "Cargando "},
            {"java_applet", "Applet de Java"},
            {"java_bean", "JavaBeans"},
            {"java_not_enabled", "Java no habilitado"},
            {"java_cache_enabled" , "JAR cache enabled."},
            {"java_cache_disabled", "JAR cache disabled."},
            {"opening_url", "Abriendo "},
            {"no_proxy", "no proxy"},
            {"proxy_equals", "proxy="},
            {"bean_code_and_ser", "Bean no puede tener definido CODE y JAVA_OBJECT "},
            {"proxy_defaulted_direct", "Proxy es DIRECT por omisi\u00f3n."},

            /* Beans/Object Tag strings */
            {"status", ""},
            {"status_applet", "Applet "},
            {"status_bean", "JavaBeans "},
            {"status_exception", "Excepci\u00f3n: "},

            /* JSObject strings */
            {"jsobject_method", "M\u00e9todo "},
            {"not_found", " no encontrado"},
            {"jsobject_getslot", "M\u00e9todo getSlot no soportado por este objeto"},
            {"jsobject_setslot", "M\u00e9todo setSlot no soportado por este objeto"},

            /* AppletViewer strings */
            {"ok.label","Aceptar"},
            {"protocol_handler_error","Error al instalar manejadores de protocolo; " +
                                       "algunos protocolos pueden no estar disponibles"},

            /* Print dialog strings */
            {"print.title","Aviso"},
            {"print.message",new String [] {"Un applet desear\u00eda imprimir.","\u00bfEs correcto?"}},
            {"print.yes","S\u00ed"},
            {"print.no","No"},

            /* Java Plug-in Security Dialog Strings */
            {"security_dialog.caption", "Advertencia de seguridad del m\u00f3dulo Java"},
            {"security_dialog.text0", "\u00bfDesea instalar y ejecutar la miniaplicaci\u00f3n firmada distribuida por \n"},
            {"security_dialog.text1", "\n\nAutenticidad del editor verificada por "},
            {"security_dialog.text2", "\n\nPrecauci\u00f3n: "},
            {"security_dialog.text3", " afirma que este contenido es\nseguro. S\u00f3lo deber\u00eda instalar/visualizar el contenido si conf\u00eda\n"},
            {"security_dialog.text4", " para efectuar esa afirmaci\u00f3n.\n\n"},
            {"security_dialog.buttonAlways", "Conceder siempre"},
            {"security_dialog.buttonYes", "Conceder esta sesi\u00f3n"},
            {"security_dialog.buttonNo", "Denegar"},
            {"security_dialog.buttonInfo", "M\u00e1s informaci\u00f3n"},

            /* Certificate dialog strings */
            {"cert_dialog.caption", "Propiedades del certificado"},
            {"cert_dialog.field.Version", "Versi\u00f3n"},
            {"cert_dialog.field.SerialNumber", "N\u00famero de serie"},
            {"cert_dialog.field.SignatureAlg", "Algoritmo de firme"},
            {"cert_dialog.field.Issuer", "Emisor"},
            {"cert_dialog.field.EffectiveDate", "Fecha efectiva"},
            {"cert_dialog.field.ExpirationDate", "Fecha de caducidad"},
            {"cert_dialog.field.Subject", "Asunto"},
            {"cert_dialog.field.Signature", "Firma"},
            {"cert_dialog.field", "Campo"},
            {"cert_dialog.value", "Valor"},
            {"cert_dialog.issuerButton", "Emisor"},
            {"cert_dialog.okButton", "Aceptar"},

            /* Net password input dialogs strings */
            {"net.authenticate.title", "Escriba la contrase\u00f1a de red"},
            {"net.authenticate.label", "Escriba el nombre de usuario y la contrase\u00f1a"},
            {"net.authenticate.resource", "Recurso:"},
            {"net.authenticate.username", "Nombre de usuario:"},
            {"net.authenticate.password", "Contrase\u00f1a:"},
            {"net.authenticate.firewall", "Cortafuegos:"},
            {"net.authenticate.realm", "\u00c1mbito:"},
            {"net.authenticate.scheme", "Esquema:"},


            /* Java Console strings */
            {"console.clear", "Borrar"},
            {"console.close", "Cerrar"},
            {"console.copy", "Copiar"},

            /* HTML Installer strings */
            {"html.wrong_param", "Imposible determinar todos los par\u00e1metros HTML necesarios; cancele instalaci\u00f3n HTML.\n"},
            {"html.cache_error", "Imposible acceder a la tabla de versiones de antememoria HTML; cancele instalaci\u00f3n HTML.\n"},
            {"html.general_error", "Imposible finalizar instalaci\u00f3n HTML.\n"},
            {"html.caption", "Advertencia de instalaci\u00f3n HTML de m\u00f3dulo Java"},
            {"html.prompt_user", "Esta miniaplicaci\u00f3n solicita instalar la p\u00e1gina HTML en su " +
                                  "m\u00e1quina local, y crear un acceso directo en su escritorio. " +
                                  "\u00bfDesea continuar?"},

            // OptionalDataInstaller strings
            {"optpkg.cert_expired", "El certificado ha caducado; cancele la instalaci\u00f3n del paquete opcional.\n"},
            {"optpkg.cert_notyieldvalid", "El certificado a\u00fan no es v\u00e1lido; cancele la instalaci\u00f3n del paquete opcional.\n"},
            {"optpkg.cert_notverify", "Imposible verificar el certificado; cancele la instalaci\u00f3n del paquete opcional.\n"},
            {"optpkg.general_error", "Imposible instalar el paquete opcional.\n"},
            {"optpkg.caption", "Advertencia de instalaci\u00f3n de paquete opcional de m\u00f3dulo Java"},
            {"optpkg.wait_for_installer", "Haga clic en Aceptar para proseguir con la carga de la miniaplicaci\u00f3n " +
                              "una vez haya acabado el instalador del paquete opcional."},
            {"optpkg.launch_installer", "Ejecutando instalador de paquete opcional"},
            {"optpkg.prompt_user.new_spec.text0",
                              "La miniaplicaci\u00f3n requiere una versi\u00f3n m\u00e1s moderna (especificaci\u00f3n "},
            {"optpkg.prompt_user.new_spec.text1", ") del paquete opcional \""},
            {"optpkg.prompt_user.new_impl.text0",
                              "La miniaplicaci\u00f3n requiere una versi\u00f3n m\u00e1s moderna (implementaci\u00f3n "},
            {"optpkg.prompt_user.new_impl.text1", ") del paquete opcional \""},
            {"optpkg.prompt_user.new_vendor.text0", "La miniaplicaci\u00f3n requiere la ("},
            {"optpkg.prompt_user.new_vendor.text1", ") del paquete opcional \""},
            {"optpkg.prompt_user.default.text", "La miniaplicaci\u00f3n requiere la " +
                              "instalaci\u00f3n del paquete opcional \""},
            {"optpkg.prompt_user.end", "\"\n" + "desde "},

            // RSA related strings
            {"rsa.cert_expired", "El certificado ha caducado; el c\u00f3digo se tratar\u00e1 como sin firma.\n"},
            {"rsa.cert_notyieldvalid", "El certificado a\u00fan no es v\u00e1lido; el c\u00f3digo se tratar\u00e1 como sin firma.\n"},
            {"rsa.general_error", "Imposible verificar el certificado; el c\u00f3digo se tratar\u00e1 como sin firma.\n"},
            {"rsa.cert_expired_prompt_user", "El certificado ha caducado. " +
                                     "\u00bfDesea hacer caso omiso de la advertencia y continuar?\n"},
            {"rsa.cert_notyieldvalid_prompt_user", "El certificado a\u00fan no es v\u00e1lido. " +
                                     "\u00bfDesea hacer caso omiso de la advertencia y continuar?\n"},

            /* Usability dialog strings */

            // Dialog titles
            {"usability.confirmDialogTitle", "Cuadro de di\u00e1logo de confirmaci\u00f3n de m\u00f3dulo Java"},
            {"usability.inputDialogTitle", "Cuadro de di\u00e1logo de entrada de m\u00f3dulo Java"},
            {"usability.messageDialogTitle", "Cuadro de di\u00e1logo de mensaje de m\u00f3dulo Java"},
            {"usability.exceptionDialogTitle", "Cuadro de di\u00e1logo de excepci\u00f3n de m\u00f3dulo Java"},
            {"usability.optionDialogTitle", "Cuadro de di\u00e1logo de opciones de m\u00f3dulo Java"},
            {"usability.aboutDialogTitle", "Acerca del m\u00f3dulo Java"},

            {"usability.confirm.yes", "S\u00ed"},
            {"usability.confirm.no", "No"},
            {"usability.general_error", "Excepci\u00f3n general.\n"},
            {"usability.net_error", "Excepci\u00f3n de conexi\u00f3n en red.\n"},
            {"usability.security_error", "Excepci\u00f3n de seguridad.\n"},
            {"usability.ext_error", "Excepci\u00f3n de instalaci\u00f3n del paquete opcional.\n"},

            // Menu items
            {"usability.menu.show_console", "Mostrar consola Java"},
            {"usability.menu.hide_console", "Ocultar consola Java"},
            {"usability.menu.about", "Acerca del m\u00f3dulo Java"},
            {"usability.menu.copy", "Copiar"},

            /* Proxy error strings */
            {"proxy.auto_config.download_error", "Imposible descargar archivo de configuraci\u00f3n autom\u00e1tica " +
                               "de proxy; retrocediendo.\n"},
            {"proxy.error_caption", "Error de configuraci\u00f3n de proxy"},
            {"proxy.prefsfile.nsreg_error", "Imposible obtener valores de configuraci\u00f3n de proxy; retrocediendo.\n"},

            /* Applet installer messages */
            {"applet_install.wrong_param", "Par\u00e1metros de miniaplicaci\u00f3n no validos; cancele instalaci\u00f3n de miniaplicaci\u00f3n.\n"},
            {"applet_install.mutex_error", "Imposible obtener bloqueos en tabla de antememoria; cancele instalaci\u00f3n de miniaplicaci\u00f3n.\n"},
            {"applet_install.io_error", "Excepci\u00f3n de E/S; cancele instalaci\u00f3n de miniaplicaci\u00f3n.\n"},
            {"applet_install.jar_cache_error", "Excepci\u00f3n de instalaci\u00f3n de miniaplicaci\u00f3n.\n"},
            {"applet_install.general_error", "Imposible finalizar la instalaci\u00f3n de la miniaplicaci\u00f3n.\n"},
            {"applet_install.caption", "Advertencia de instalaci\u00f3n de m\u00f3dulo de miniaplicaci\u00f3n Java"}
            };
}
