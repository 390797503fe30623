/*
 * Supplies Chinese text for the plug-in's dialogs, menus, console and error messages as a fixed
 * table of key/value pairs that ListResourceBundle turns into lookups. ResourceBundle.getBundle
 * can pick this class for a Chinese locale by its _zh suffix. On the first lookup,
 * ListResourceBundle calls getContents once and copies every pair into a hash map, so later
 * getString or getObject calls read that map and not the array. Most values are strings, but
 * print.message holds a String array, so it must be read with getStringArray or getObject, because
 * getString on it throws ClassCastException.
 */
package sun.plugin.resources;

import java.util.ListResourceBundle;

/**
 * Chinese resources for the Java Plug-in.
 */
public class Activator_zh extends ListResourceBundle {

    /**
     * Contains key strings and their values
     */
    static final Object[][] contents = {
        { "welcome_message",    "Java(TM) 插件控制面板" },
        { "product_name",       "Java(TM) 插件" },
        { "version",            "版本" },
        { "default_vm_version", "默认虚拟机器版本" },
        { "using_jre_version",  "使用 JRE 版本" },
        { "user_home_dir",      "用户主目录" },
        { "user_overriden_browser",     "用户业已取代浏览器的代理设置。" },
        { "proxy_configuration", "代理配置：" },
        { "browser_config", "浏览器代理配置" },
        { "auto_config", "自动代理配置" },
        { "manual_config", "手动配置" },
        { "no_proxy",   "没有代理" },
        { "proxy_is",   "代理：" },
        { "proxy_override_is", "代理取代：" },
        { "loading", "正在载入" },
        { "java_applet", "Java 小应用程序" },
        { "java_bean", "JavaBeans" },
        { "java_not_enabled", "Java 没有启用" },
        { "java_cache_enabled", "JAR 高速缓存已启用。" },
        { "java_cache_disabled", "JAR 高速缓存没有启用。" },
        { "opening_url", "正在打开" },
        { "no_proxy", "没有代理" },
        { "proxy_equals", "代理=" },
        { "bean_code_and_ser", "无法为 bean 同时定义 CODE 和JAVA_OBJECT" },
        { "proxy_defaulted_direct", "代理默认为DIRECT(直接)。" },
        { "status", "" },
        { "status_applet", "小应用程序" },
        { "status_bean", "JavaBeans " },
        { "status_exception", "异常：" },
        { "jsobject_method", "方法" },
        { "not_found", "没有找到" },
        { "jsobject_getslot", "本对象不支持 getSlot 方法" },
        { "jsobject_setslot", "本对象不支持setSlot 方法" },

        { "ok.label", "确定" },
        { "protocol_handler_error", "安装协议处理程序时出现错误，某些协议可能不可使用" },
        { "print.title", "警告" },
        { "print.message", new String[] {
            "某个小应用程序要打印。",
            "是否确定？"} },
        { "print.yes", "是" },
        { "print.no", "否" },

        { "security_dialog.caption", " Java 插件安全警告" },
        { "security_dialog.text0", "您是否想安装和运行由...发行的经签字的小程序 \n " },
        { "security_dialog.text1", " \n\n出版商的真实性经...验证" },
        { "security_dialog.text2", " \n\n当心: " },
        { "security_dialog.text3", "声明本内容\n安全。只有当您认可时才应当安装/查看本内容\n " },
        { "security_dialog.text4", "以作出该声明。\n\n" },
        { "security_dialog.buttonAlways", "总是授权" },
        { "security_dialog.buttonYes", "授权本对话" },
        { "security_dialog.buttonNo", "拒绝" },
        { "security_dialog.buttonInfo", "进一步信息" },

        { "cert_dialog.caption", "证书属性" },
        { "cert_dialog.field.Version", "版本" },
        { "cert_dialog.field.SerialNumber", "序列号" },
        { "cert_dialog.field.SignatureAlg", "签字算法" },
        { "cert_dialog.field.Issuer", "签发人" },
        { "cert_dialog.field.EffectiveDate", "生效日期" },
        { "cert_dialog.field.ExpirationDate", "截止日期" },
        { "cert_dialog.field.Subject", "主体" },
        { "cert_dialog.field.Signature", "签字" },
        { "cert_dialog.field", "字段" },
        { "cert_dialog.value", "值" },
        { "cert_dialog.issuerButton", "签发人" },
        { "cert_dialog.okButton", "确定" },

        { "net.authenticate.title", "输入网络口令" },
        { "net.authenticate.label", "请键入您的用户名和口令。" },
        { "net.authenticate.resource", "资源: " },
        { "net.authenticate.username", "用户名: " },
        { "net.authenticate.password", "口令: " },
        { "net.authenticate.firewall", "防火墙:" },
        { "net.authenticate.realm", "领域:" },
        { "net.authenticate.scheme", "方案:" },

        { "console.clear", "清除" },
        { "console.close", "关闭" },
        { "console.copy", "复制" },

        { "html.wrong_param", "无法决定所有必需的 HTML 参数 - 异常终止 HTML 安装。\n" },
        { "html.cache_error", "无法访问 HTML 高速缓存的版本表格 - 异常终止 HTML 安装。\n" },
        { "html.general_error", "无法完成 HTML 安装。\n" },
        { "html.caption", "Java 插件 HTML 安装警告" },
        { "html.prompt_user", "这个小应用程序请求在您的本地机器上安装 HTML 页， 并且在桌面上创建快捷键。您要继续吗？" },

        { "optpkg.cert_expired", "证书已经过期 - 异常终止可选软件包安装。\n" },
        { "optpkg.cert_notyieldvalid", "证书尚未生效 - 异常终止可选软件包安装。\n" },
        { "optpkg.cert_notverify", "无法验证证书 - 异常终止可选软件包安装。\n" },
        { "optpkg.general_error", "无法安装可选软件包。\n" },
        { "optpkg.caption", "Java 插件可选软件包安装警告" },
        { "optpkg.wait_for_installer", "编辑完可选软件包安装程序后请单击“确定”，继续加载小应用程序。" },
        { "optpkg.launch_installer", "正在启动可选软件包安装程序" },
        { "optpkg.prompt_user.new_spec.text0", "这个应用小程序需要可选软件包的更新版本的 (specification " },
        { "optpkg.prompt_user.new_spec.text1", ") \"" },
        { "optpkg.prompt_user.new_impl.text0", "这个应用小程序需要可选软件包的更新版本的 (implementation " },
        { "optpkg.prompt_user.new_impl.text1", ") \"" },
        { "optpkg.prompt_user.new_vendor.text0", "这个小应用程序需要可选软件包的 (" },
        { "optpkg.prompt_user.new_vendor.text1", ")\"" },
        { "optpkg.prompt_user.default.text", "这个应用小程序需要安装可选软件包 \"" },
        { "optpkg.prompt_user.end", "\"\n自 " },

        { "rsa.cert_expired", "证书已经过期 - 代码将被视作未签字。\n" },
        { "rsa.cert_notyieldvalid", "证书尚未生效 - 代码将被视作未签字。\n" },
        { "rsa.general_error", "无法验证证书 - 代码将被视作未签字。\n" },
        { "rsa.cert_expired_prompt_user", "证书已经过期。您要忽略此警告继续吗？\n" },
        { "rsa.cert_notyieldvalid_prompt_user", "证书尚未生效。您要忽略此警告继续吗？\n" },

        { "usability.confirmDialogTitle", "Java 插件确认对话框" },
        { "usability.inputDialogTitle", "Java 插件输入对话框" },
        { "usability.messageDialogTitle", "Java 插件消息对话框" },
        { "usability.exceptionDialogTitle", "Java 插件异常对话框" },
        { "usability.optionDialogTitle", "Java 插件选项对话框" },
        { "usability.aboutDialogTitle", "关于 Java 插件" },
        { "usability.confirm.yes", "是" },
        { "usability.confirm.no", "否" },
        { "usability.general_error", "一般异常。\n" },
        { "usability.net_error", "网络互联异常。\n" },
        { "usability.security_error", "安全性异常。\n" },
        { "usability.ext_error", "可选软件包安装异常。\n" },

        { "usability.menu.show_console", "显示 Java 控制台" },
        { "usability.menu.hide_console", "隐藏 Java 控制台" },
        { "usability.menu.about", "关于 Java 插件" },
        { "usability.menu.copy", "复制" },

        { "proxy.auto_config.download_error", "无法下载自动代理配置文件 - 退出。\n" },
        { "proxy.error_caption", "代理配置错误" },
        { "proxy.prefsfile.nsreg_error", "无法取得代理配置设置 - 退出\n" },

        { "applet_install.wrong_param", "无效的小应用程序参数 - 异常终止小应用程序安装。\n" },
        { "applet_install.mutex_error", "无法取得高速缓存表锁定 - 异常终止小应用程序安装。\n" },
        { "applet_install.io_error", "I/O 异常 - 异常终止小应用程序安装。\n" },
        { "applet_install.jar_cache_error", "小应用程序安装异常。\n" },
        { "applet_install.general_error", "无法完成小应用程序安装。\n" },
        { "applet_install.caption", "Java 插件小应用程序安装警告" }
    };

    /**
     * Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     *
     * @return the contents of this <code>ResourceBundle</code>.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so a change a caller makes to it alters the
        // table for every instance, but ListResourceBundle reads it only once when it builds its
        // lookup map, so a change made after the first lookup never reaches getString. The map is
        // filled in array order, so when a key appears twice, as no_proxy does, the later pair's
        // value is kept, here the same text as the earlier one. Each inner array must be a key
        // String followed by its value, and a null key or value makes that map building throw
        // NullPointerException.
        return contents;
    }
}
