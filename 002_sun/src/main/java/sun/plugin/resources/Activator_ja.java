/*
 * Supplies Japanese-language texts for the Java Plug-in's console, proxy messages, security and
 * certificate dialogs, authentication prompts and installer warnings as one static table of
 * key/value pairs. ResourceBundle.getBundle picks this class for a Japanese locale because of the
 * _ja suffix on the base name. The JDK's ListResourceBundle then calls getContents and builds its
 * key index from the returned array on the first lookup. Lookups such as getString or getObject
 * search that index by exact, case-sensitive key. A key absent here is passed on to any parent
 * bundle in the locale chain, and getObject throws MissingResourceException when no bundle in the
 * chain has it.
 */
package sun.plugin.resources;

import java.util.ListResourceBundle;

/**
 * All of the class's behaviour is inherited from ListResourceBundle except getContents, so
 * getString, getStringArray, getObject and getKeys work from the array below. getString casts the
 * stored value to String, which would fail with ClassCastException on "print.message". Callers
 * therefore read that key with getStringArray or getObject, while every other key reads with
 * getString.
 */
public class Activator_ja extends ListResourceBundle {
       static final Object[][] contents ={
        {"welcome_message",             "Java(TM) Plug-in \u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u30d1\u30cd\u30eb"},
        {"product_name",                "Java(TM) Plug-in"},
        {"version",                     "\u30d0\u30fc\u30b8\u30e7\u30f3"},
        {"default_vm_version",          "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e Virtual Machine \u306e\u30d0\u30fc\u30b8\u30e7\u30f3 "},
        {"using_jre_version",           "\u4f7f\u7528\u4e2d\u306e JRE \u306e\u30d0\u30fc\u30b8\u30e7\u30f3"},
        {"user_home_dir",               "\u30e6\u30fc\u30b6\u306e\u30db\u30fc\u30e0\u30c7\u30a3\u30ec\u30af\u30c8\u30ea"},
        {"user_overriden_browser",      "\u30e6\u30fc\u30b6\u306b\u3088\u3063\u3066\u30d6\u30e9\u30a6\u30b6\u306e\u30d7\u30ed\u30ad\u30b7\u8a2d\u5b9a\u304c\u4e0a\u66f8\u304d\u3055\u308c\u307e\u3057\u305f\u3002"},
        {"proxy_configuration",         "\u30d7\u30ed\u30ad\u30b7\u306e\u8a2d\u5b9a: "},
        {"browser_config",              "\u30d6\u30e9\u30a6\u30b6\u30d7\u30ed\u30ad\u30b7\u306e\u8a2d\u5b9a"},
        {"auto_config",                 "\u30d7\u30ed\u30ad\u30b7\u306e\u81ea\u52d5\u8a2d\u5b9a"},
        {"manual_config",               "\u624b\u52d5\u8a2d\u5b9a"},
        {"no_proxy",                    "\u30d7\u30ed\u30ad\u30b7\u3092\u4f7f\u7528\u3057\u306a\u3044"},
        {"proxy_is",                    "\u30d7\u30ed\u30ad\u30b7: "},
        {"proxy_override_is",           "\u7121\u52b9\u306b\u3059\u308b\u30d7\u30ed\u30ad\u30b7: "},
        {"loading",                     "\u8aad\u307f\u8fbc\u307f\u4e2d - "},
        {"java_applet",                 "Java \u30a2\u30d7\u30ec\u30c3\u30c8"},
        {"java_bean",                   "JavaBeans"},
        {"java_not_enabled",            "Java \u304c\u5229\u7528\u53ef\u80fd\u306b\u306a\u3063\u3066\u3044\u307e\u305b\u3093"},
        {"java_cache_enabled",          "JAR \u306e\u30ad\u30e3\u30c3\u30b7\u30e5\u306f\u6709\u52b9\u3067\u3059\u3002"},
        {"java_cache_disabled",         "JAR \u306e\u30ad\u30e3\u30c3\u30b7\u30e5\u306f\u7121\u52b9\u3067\u3059\u3002"},
        {"opening_url",                 "\u958b\u3044\u3066\u3044\u307e\u3059 - "},
        {"no_proxy",                    "\u30d7\u30ed\u30ad\u30b7\u306a\u3057"},
        {"proxy_equals",                "\u30d7\u30ed\u30ad\u30b7 = "},
        {"bean_code_and_ser",           "Bean \u306f CODE \u3068 JAVA_OBJECT \u306e\u5b9a\u7fa9\u3092\u540c\u6642\u306b\u6301\u3066\u307e\u305b\u3093\u3002"},
        {"proxy_defaulted_direct",      "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u8a2d\u5b9a\u306f\u30d7\u30ed\u30ad\u30b7\u306a\u3057(\u76f4\u63a5\u63a5\u7d9a\u3059\u308b)\u3067\u3059\u3002"},
        {"status",                      ""},
        {"status_applet",               "\u30a2\u30d7\u30ec\u30c3\u30c8 "},
        {"status_bean",                 "JavaBeans "},
        {"status_exception",            "\u4f8b\u5916: "},
        {"jsobject_method",             "\u30e1\u30bd\u30c3\u30c9 "},
        {"not_found",                   " \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093"},
        {"jsobject_getslot",            "\u30e1\u30bd\u30c3\u30c9 getSlot \u306f\u3053\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3067\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
        {"jsobject_setslot",            "\u30e1\u30bd\u30c3\u30c9 setSlot \u306f\u3053\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3067\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
        {"ok.label",                    "\u4e86\u89e3"},
        {"protocol_handler_error",      "\u30d7\u30ed\u30c8\u30b3\u30eb\u30cf\u30f3\u30c9\u30e9\u306e\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u3044\u304f\u3064\u304b\u306e\u30d7\u30ed\u30c8\u30b3\u30eb\u304c\u5229\u7528\u3067\u304d\u306a\u3044\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059"},
        {"print.title",                 "\u8b66\u544a"},
        {"print.message",               new String[] {
                                        "\u30a2\u30d7\u30ec\u30c3\u30c8\u304b\u3089\u306e\u5370\u5237\u8981\u6c42\u304c\u3042\u308a\u307e\u3059\u3002",
                                        "\u8a31\u53ef\u3057\u307e\u3059\u304b ?"}
        },
        {"print.yes",                   "\u306f\u3044"},
        {"print.no",                    "\u3044\u3044\u3048"},
        {"security_dialog.caption",  "Java Plug-in \u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u8b66\u544a"},
        {"security_dialog.text0",    "\u6e21\u3055\u308c\u305f\u7f72\u540d\u4ed8\u304d\u30a2\u30d7\u30ec\u30c3\u30c8\u3092\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3057\u3066\u5b9f\u884c\u3057\u307e\u3059\u304b -\n"},
        {"security_dialog.text1",    "\n\n\u767a\u884c\u8005\u306e\u4fe1\u983c\u6027\u304c\u691c\u8a3c\u3055\u308c\u307e\u3057\u305f - "},
        {"security_dialog.text2",    "\n\n\u6ce8\u610f: "},
        {"security_dialog.text3",    " \u3053\u306e\u30b3\u30f3\u30c6\u30ad\u30b9\u30c8\u304c\u5b89\u5168\u3067\u3042\u308b\u3053\u3068\u3092\u8868\u660e\u3057\u307e\u3059\u3002\n\u3053\u306e\u8868\u660e\u3092\u4fe1\u983c\u3059\u308b\u5834\u5408\u306f\u3001\u3053\u306e\u30b3\u30f3\u30c6\u30ad\u30b9\u30c8\u306e\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u307e\u305f\u306f\u8868\u793a\u3060\u3051\u3092\n"},
        {"security_dialog.text4",    "\u884c\u3046\u3088\u3046\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n\n"},
        {"security_dialog.buttonAlways", "\u5e38\u306b\u8a31\u53ef\u3059\u308b"},
        {"security_dialog.buttonYes",    "\u3053\u306e\u30bb\u30c3\u30b7\u30e7\u30f3\u3067\u8a31\u53ef\u3059\u308b"},
        {"security_dialog.buttonNo",     "\u8a31\u53ef\u3057\u306a\u3044"},
        {"security_dialog.buttonInfo",   "\u8a73\u7d30\u60c5\u5831"},

        /* Certificate dialog */

        {"cert_dialog.caption",                         "\u8a3c\u660e\u66f8\u30d7\u30ed\u30d1\u30c6\u30a3"},
        {"cert_dialog.field.Version",                   "\u30d0\u30fc\u30b8\u30e7\u30f3"},
        {"cert_dialog.field.SerialNumber",              "\u30b7\u30ea\u30a2\u30eb\u756a\u53f7"},
        {"cert_dialog.field.SignatureAlg",              "\u7f72\u540d\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0"},
        {"cert_dialog.field.Issuer",                    "\u767a\u884c\u8005"},
        {"cert_dialog.field.EffectiveDate",             "\u5b9f\u52b9\u65e5"},
        {"cert_dialog.field.ExpirationDate",            "\u6709\u52b9\u671f\u9650"},
        {"cert_dialog.field.Subject",                   "\u88ab\u8a8d\u8a3c\u8005"},
        {"cert_dialog.field.Signature",                 "\u7f72\u540d"},
        {"cert_dialog.field",                           "\u30d5\u30a3\u30fc\u30eb\u30c9"},
        {"cert_dialog.value",                           "\u5024"},
        {"cert_dialog.issuerButton",                    "\u767a\u884c\u8005"},
        {"cert_dialog.okButton",                        "\u4e86\u89e3"},

        /* Network Authentication Dialog */

        {"net.authenticate.title",  "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5165\u529b"},
        {"net.authenticate.label",  "\u30e6\u30fc\u30b6\u540d\u3068\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"net.authenticate.resource", "\u30ea\u30bd\u30fc\u30b9:"},
        {"net.authenticate.username", "\u30e6\u30fc\u30b6\u540d:"},
        {"net.authenticate.password", "\u30d1\u30b9\u30ef\u30fc\u30c9:"},
        {"net.authenticate.firewall", "\u30d5\u30a1\u30a4\u30a2\u30a6\u30a9\u30fc\u30eb:"},
        {"net.authenticate.realm",    "\u9818\u57df:"},
        {"net.authenticate.scheme",   "\u30b9\u30ad\u30fc\u30de:"},

        /* Console */

        {"console.clear",         "\u6d88\u53bb"},
        {"console.close",         "\u9589\u3058\u308b"},
        {"console.copy",          "\u30b3\u30d4\u30fc"},

        /* HTML Interface */
        {"html.wrong_param", "\u5fc5\u8981\u306a\u3059\u3079\u3066\u306e HTML \u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u6c7a\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002- HTML \u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
        {"html.cache_error", "HTML \u30ad\u30e3\u30c3\u30b7\u30e5\u306e\u30d0\u30fc\u30b8\u30e7\u30f3\u30c6\u30fc\u30d6\u30eb\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093 - HTML \u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
        {"html.general_error", "HTML \u306e\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3092\u5b8c\u4e86\u3067\u304d\u307e\u305b\u3093\u3002\n"},
        {"html.caption", "Java Plug-in HTML \u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u8b66\u544a"},
        {"html.prompt_user", "\u3053\u306e\u30a2\u30d7\u30ec\u30c3\u30c8\u306f\u3001\u30ed\u30fc\u30ab\u30eb\u30de\u30b7\u30f3\u306b HTML \u30da\u30fc\u30b8\u3092\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3057\u3066\u3001\u30c7\u30b9\u30af\u30c8\u30c3\u30d7\u306b\u30b7\u30e7\u30fc\u30c8\u30ab\u30c3\u30c8\u3092\u4f5c\u6210\u3057\u307e\u3059\u3002\u7d99\u7d9a\u3057\u307e\u3059\u304b?"},

        /* Optional Package Installation */

        {"optpkg.cert_expired", "\u8a3c\u660e\u66f8\u306f\u6709\u52b9\u671f\u9650\u304c\u5207\u308c\u3066\u3044\u307e\u3059 - \u30aa\u30d7\u30b7\u30e7\u30f3\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
        {"optpkg.cert_notyieldvalid", "\u8a3c\u660e\u66f8\u306f\u307e\u3060\u6709\u52b9\u3067\u3059 - \u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
        {"optpkg.cert_notverify", "\u8a3c\u660e\u66f8\u304c\u6709\u52b9\u304b\u3069\u3046\u304b\u78ba\u8a8d\u3067\u304d\u307e\u305b\u3093 - \u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
        {"optpkg.general_error", "\u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u3092\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3067\u304d\u307e\u305b\u3093\u3002\n"},
        {"optpkg.caption", "Java Plug-in \u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u8b66\u544a"},

        {"optpkg.wait_for_installer", "\u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u30d7\u30ed\u30b0\u30e9\u30e0\u3092\u7d42\u4e86\u3055\u305b\u3066\u304b\u3089\u3001\u4e86\u89e3\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u30a2\u30d7\u30ec\u30c3\u30c8\u306e\u30ed\u30fc\u30c9\u3092\u7d99\u7d9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"optpkg.launch_installer", "\u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u30d7\u30ed\u30b0\u30e9\u30e0\u3092\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"optpkg.prompt_user.new_spec.text0", "\u30a2\u30d7\u30ec\u30c3\u30c8\u306b\u306f\u65b0\u3057\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u304c\u5fc5\u8981\u3067\u3059 (\u4ed5\u69d8"},
        {"optpkg.prompt_user.new_spec.text1", ") \u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\""},
        {"optpkg.prompt_user.new_impl.text0", "\u30a2\u30d7\u30ec\u30c3\u30c8\u306b\u306f\u3001\u65b0\u3057\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u304c\u5fc5\u8981\u3067\u3059 (\u5b9f\u88c5"},
        {"optpkg.prompt_user.new_impl.text1", ") \u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\""},
        {"optpkg.prompt_user.new_vendor.text0", "\u30a2\u30d7\u30ec\u30c3\u30c8\u306b\u306f\u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8 ("},
        {"optpkg.prompt_user.new_vendor.text1", ") \u304c\u5fc5\u8981\u3067\u3059\""},
        {"optpkg.prompt_user.default.text", "\u30a2\u30d7\u30ec\u30c3\u30c8\u306b\u306f\u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u304c\u5fc5\u8981\u3067\u3059\""},
        {"optpkg.prompt_user.end", "\"\nfrom "},

        /* RSA certificate messages */

        {"rsa.cert_expired", "\u8a3c\u660e\u66f8\u306f\u6709\u52b9\u671f\u9650\u304c\u5207\u308c\u3066\u3044\u307e\u3059 - \u30b3\u30fc\u30c9\u306f\u7f72\u540d\u306e\u306a\u3044\u3082\u306e\u3068\u3057\u3066\u51e6\u7406\u3055\u308c\u307e\u3059\u3002\n"},
        {"rsa.cert_notyieldvalid", "\u8a3c\u660e\u66f8\u306f\u307e\u3060\u6709\u52b9\u3067\u3059 - \u30b3\u30fc\u30c9\u306f\u7f72\u540d\u306e\u306a\u3044\u3082\u306e\u3068\u3057\u3066\u51e6\u7406\u3055\u308c\u307e\u3059\u3002\n"},
        {"rsa.general_error", "\u8a3c\u660e\u66f8\u304c\u6709\u52b9\u304b\u3069\u3046\u304b\u78ba\u8a8d\u3067\u304d\u307e\u305b\u3093 - \u30b3\u30fc\u30c9\u306f\u7f72\u540d\u306e\u306a\u3044\u3082\u306e\u3068\u3057\u3066\u51e6\u7406\u3055\u308c\u307e\u3059\u3002\n"},
        {"rsa.cert_expired_prompt_user", "\u8a3c\u660e\u66f8\u306f\u6709\u52b9\u671f\u9650\u304c\u5207\u308c\u3066\u3044\u307e\u3059\u3002\u3053\u306e\u8b66\u544a\u3092\u7121\u8996\u3057\u3001\u7d99\u7d9a\u3057\u307e\u3059\u304b?\n"},
        {"rsa.cert_notyieldvalid_prompt_user", "\u8a3c\u660e\u66f8\u306f\u6709\u52b9\u671f\u9650\u304c\u5207\u308c\u3066\u3044\u307e\u3059\u3002\u3053\u306e\u8b66\u544a\u3092\u7121\u8996\u3057\u3001\u7d99\u7d9a\u3057\u307e\u3059\u304b?\n"},

      //Dialog titles
      {"usability.confirmDialogTitle","Java Plug-in \u78ba\u8a8d\u30c0\u30a4\u30a2\u30ed\u30b0"},
      {"usability.inputDialogTitle", "Java Plug-in \u5165\u529b\u30c0\u30a4\u30a2\u30ed\u30b0"},
      {"usability.messageDialogTitle","Java Plug-in \u30e1\u30c3\u30bb\u30fc\u30b8\u30c0\u30a4\u30a2\u30ed\u30b0"},
      {"usability.exceptionDialogTitle","Java Plug-in \u4f8b\u5916\u30c0\u30a4\u30a2\u30ed\u30b0"},
      {"usability.optionDialogTitle", "Java Plug-in \u30aa\u30d7\u30b7\u30e7\u30f3\u30c0\u30a4\u30a2\u30ed\u30b0"},
      {"usability.aboutDialogTitle", "Java Plug-in \u306b\u3064\u3044\u3066"},

      //Confirmation button labels
      {"usability.confirm.yes", "\u306f\u3044"},
      {"usability.confirm.no", "\u3044\u3044\u3048"},

      //Exception messages
      {"usability.general_error", "\u4e00\u822c\u7684\u306a\u4f8b\u5916\n"},
      {"usability.net_error", "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u4f8b\u5916\n"},
      {"usability.security_error",  "\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u4f8b\u5916\n"},
      {"usability.ext_error", "\u30aa\u30d7\u30b7\u30e7\u30f3\u30d1\u30c3\u30b1\u30fc\u30b8\u306e\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u4f8b\u5916\n"},

      //Menu item labels
      {"usability.menu.show_console", "Java Console \u3092\u8868\u793a"},
      {"usability.menu.hide_console", "Java Console \u3092\u96a0\u3059"},
      {"usability.menu.about", "Java Plug-in \u306b\u3064\u3044\u3066"},
      {"usability.menu.copy","\u30b3\u30d4\u30fc"},

      //proxy config error
      {"proxy.auto_config.download_error", "\u81ea\u52d5\u30d7\u30ed\u30ad\u30b7\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093 - \u4ee3\u66ff\u3002\n"},

      //Reusable proxy error caption
      {"proxy.error_caption", "\u30d7\u30ed\u30ad\u30b7\u69cb\u6210\u30a8\u30e9\u30fc"},

      //Browser proxy preferences error
      {"proxy.prefsfile.nsreg_error", "\u30d7\u30ed\u30ad\u30b7\u69cb\u6210\u306e\u8a2d\u5b9a\u304c\u3067\u304d\u307e\u305b\u3093 - \u4ee3\u66ff\u3002\n"},

      //applet cache installing
      {"applet_install.wrong_param", "\u4e0d\u6b63\u306a\u30a2\u30d7\u30ec\u30c3\u30c8\u30d1\u30e9\u30e1\u30fc\u30bf\u3067\u3059 - \u30a2\u30d7\u30ec\u30c3\u30c8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
      {"applet_install.mutex_error", "\u30ad\u30e3\u30c3\u30b7\u30e5\u30c6\u30fc\u30d6\u30eb\u306b\u30ed\u30c3\u30af\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093 - \u30a2\u30d7\u30ec\u30c3\u30c8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
      {"applet_install.io_error", "I/O Exception - \u30a2\u30d7\u30ec\u30c3\u30c8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4e2d\u6b62\u3002\n"},
      {"applet_install.jar_cache_error", "\u30a2\u30d7\u30ec\u30c3\u30c8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u4f8b\u5916\u3002\n"},
      {"applet_install.general_error", "\u30a2\u30d7\u30ec\u30c3\u30c8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3092\u5b8c\u4e86\u3067\u304d\u307e\u305b\u3093\u3002\n"},
      {"applet_install.caption", "Java Plug-in \u30a2\u30d7\u30ec\u30c3\u30c8\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u306e\u8b66\u544a"},
    };

    /**
     * ListResourceBundle calls this when it first builds its lookup, not on every key access, so
     * changes to entries take effect through the contents initializer above. It returns the shared
     * static table itself, so every instance of this bundle yields the same array object.
     */
    public Object[][] getContents() {
        return contents;
    }
}
