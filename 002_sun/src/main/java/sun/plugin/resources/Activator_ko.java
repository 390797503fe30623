/*
 * Supplies the Korean text for the Java Plug-in's control panel, proxy, security, certificate,
 * network login, console, install and dialog messages as key and value pairs for the standard
 * resource bundle lookup. ResourceBundle.getBundle picks this class for Korean locales by its _ko
 * suffix and asks getContents for the table. It then answers getString or getObject by key, and
 * keys missing here are looked up in the bundle of the base name without the suffix. Nothing is
 * kept beyond the static table.
 */
package sun.plugin.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle creates it by reflection from its class name.
 */
public class Activator_ko extends ListResourceBundle {

    /**
     * Each row pairs a String key with its value, and ListResourceBundle copies the rows into a
     * map on the first lookup. A key listed twice therefore keeps the later row; the two no_proxy
     * rows carry the same text. Most values are Strings read with getString, but print.message
     * holds a String[] of two lines, read with getStringArray or getObject, and getString on it
     * would throw ClassCastException. The security_dialog.text and optpkg.prompt_user pieces are
     * partial sentences that start or end with spaces, line breaks or quotes, so that whitespace
     * must survive edits.
     */
    static final Object[][] contents = {
        { "welcome_message", "Java(TM) 플러그인 제어판" },
        { "product_name", "Java(TM) 플러그인" },
        { "version", "버전" },
        { "default_vm_version", "기본 가상 시스템 버전 " },
	{ "using_jre_version", "JRE 버전 사용" },
	{ "user_home_dir", "사용자 홈 디렉토리" },
	{ "user_overriden_browser", "사용자가 브라우저의 프락시 설정을 무효화했습니다." },
	{ "proxy_configuration", "프락시 구성:" }, 
	{ "browser_config", "브라우저 프락시 구성" }, 
	{ "auto_config", "자동 프락시 구성" },
	{ "manual_config", "수동 구성" }, 
	{ "no_proxy", "프락시 없음" }, 
	{ "proxy_is", "프락시:" },
	{ "proxy_override_is", "프락시 무효화:" }, 
	{ "loading", "로딩 " },
	{ "java_applet", "자바 애플릿" },
	{ "java_bean", "JavaBeans" },
	{ "java_not_enabled", "자바를 사용할 수 없습니다." }, 
	{ "java_cache_enabled", "JAR 캐시 사용 가능." }, 
	{ "java_cache_disabled", "JAR 캐시 사용 불가." },
	{ "opening_url", "여는 중" },
	{ "no_proxy", "프락시 없음" }, 
	{ "proxy_equals", "프락시=" },
	{ "bean_code_and_ser", "빈(Beans)은 정의된 CODE와 JAVA_OBJECT를 가질 수 없습니다." }, 
	{ "proxy_defaulted_direct", "프락시의 기본값은 DIRECT입니다." }, 
	{ "status", "" },
	{ "status_applet", "애플릿 " }, 
	{ "status_bean", "JavaBeans " }, 
	{ "status_exception", "예외:" }, 
	{ "jsobject_method", "메소드" },
	{ "not_found", "찾을 수 없음" },
	{ "jsobject_getslot", "getSlot 메소드은 이 객체에 의해 지원되지 않습니다." }, 
	{ "jsobject_setslot", "setSlot 메소드은 이 객체에 의해 지원되지 않습니다." },
 	{ "ok.label", "확인" },
        { "protocol_handler_error", "프로토콜 핸들러를 설치하는 동안 오류가 발생해서 일부 프로토콜을 사용할 수 없습니다." },
	{ "print.title", "경고" },
	{ "print.message", new String[] { "애플릿이 인쇄하려고 합니다.", "좋습니까?" } },
	{ "print.yes", "예" },
        { "print.no", "아니오" },
	{ "security_dialog.caption", "Java 플러그인 보안 경고" },
	{ "security_dialog.text0", "서명된 애플릿을 설치하고 실행하시겠습니까? 이것의 배포자는  \n" }, 
	{ "security_dialog.text1", "\n\n게시자 인증 확인자는  " }, 
	{ "security_dialog.text2", "\n\n주의: " }, 
	{ "security_dialog.text3", " 은(는) 이 컨텐츠가 안전하다고 \n주장합니다. 사용자가 이 주장을 신뢰하는 경우에만 이 컨텐츠를\n" }, 
	{ "security_dialog.text4", " 설치/표시해야 합니다.\n\n" }, 
	{ "security_dialog.buttonAlways", "항상 허용" }, 
	{ "security_dialog.buttonYes", "이 세션 허용" }, 
	{ "security_dialog.buttonNo", "거부함" }, 
	{ "security_dialog.buttonInfo", "추가 정보" }, 
	{ "cert_dialog.caption", "보증서 등록 정보" }, 
	{ "cert_dialog.field.Version", "버전" }, 
	{ "cert_dialog.field.SerialNumber", "일련 번호" }, 
	{ "cert_dialog.field.SignatureAlg", "서명 알고리즘" }, 
	{ "cert_dialog.field.Issuer", "발행인" }, 
	{ "cert_dialog.field.EffectiveDate", "유효 날짜" }, 
	{ "cert_dialog.field.ExpirationDate", "만료 날짜" },
	{ "cert_dialog.field.Subject", "주제" }, 
	{ "cert_dialog.field.Signature", "서명" }, 
	{ "cert_dialog.field", "필드" }, 
	{ "cert_dialog.value", "값" }, 
	{ "cert_dialog.issuerButton", "발행인" }, 
	{ "cert_dialog.okButton", "확인" },
	{ "net.authenticate.title", "네트워크 암호를 입력하십시오" },
	{ "net.authenticate.label", "사용자 이름과 암호를 입력하십시오." },
	{ "net.authenticate.resource", "리소스:" },
	{ "net.authenticate.username", "사용자 이름:" },
	{ "net.authenticate.password", "암호:" },
	{ "net.authenticate.firewall", "방화벽:" },
	{ "net.authenticate.realm", "영역:" },
	{ "net.authenticate.scheme", "체계:" },
	{ "console.clear", "지우기" },
	{ "console.close", "닫기" },
	{ "console.copy", "복사" },
	{ "html.wrong_param" , "필요한 모든 HTML 매개변수를 결정할 수 없습니다 - HTML 설치를 중단하십시오.\n" },
	{ "html.cache_error" , "캐시 버전 테이블을 접속할 수 없습니다 - HTML 설치를 중단하십시오.\n" },
	{ "html.general_error" , "HTML 설치를 종료할 수 없습니다.\n" },
	{ "html.caption" , "자바 플러그인 HTML 설치 경고" },
	{ "html.prompt_user" , "본 애플릿은 지역 머신의 HTML 페이지를 설치할 것을 요구하며, 데스크탑에 단축키를 만듭니다. 계속 하시겠습니까?" },
	{ "optpkg.cert_expired", "본 증서의 유효기간이 지났습니다. - 선택적 패키지 설치를 중단하십시오.\n" },
	{ "optpkg.cert_notyieldvalid", "본 증서는 아직 유효하지 않습니다. - 선택적 패키기 설치를 중단하십시오.\n" },
	{ "optpkg.cert_notverify", "본 증서를 검증할 수 없습니다. - 선택적 패키지 설치를 중단하십시오.\n" },
	{ "optpkg.general_error" , "선택적 패키지를 설치할 수 없습니다.\n" },
	{ "optpkg.caption" , "자바 플러그인 선택적 패키지 설치 경고" },
	{ "optpkg.wait_for_installer" , "선택적 패키지 설치자가 종료된 후 확인을 눌러 애플릿 로딩을 계속 합니다." },
	{ "optpkg.launch_installer" , "선택적 패키지 설치자 시작" },
	{ "optpkg.prompt_user.new_spec.text0" , "본 애플릿은 새 버전을 필요로 합니다. (선택적 패키지 " },
	{ "optpkg.prompt_user.new_spec.text1" , ") 사양 \"" },
	{ "optpkg.prompt_user.new_impl.text0" , "본 애플릿은 새 버전을 필요로 합니다. (선택적 패키지 " },
	{ "optpkg.prompt_user.new_impl.text1" , ") 구현 \"" },
	{ "optpkg.prompt_user.new_vendor.text0" , "본 애플릿은 선택적 패키지의 (" },
	{ "optpkg.prompt_user.new_vendor.text1" , ")을(를) 필요로 합니다\"" },
	{ "optpkg.prompt_user.default.text" , "본 애플릿은 선택적 패키지의 설치를 필요로 합니다 \"" },
	{ "optpkg.prompt_user.end" , "\"\nfrom " },
	{ "rsa.cert_expired", "본 증서는 유효기간이 지났습니다. - 코드는 서명되지 않은 것으로 간주됩니다.\n" },
	{ "rsa.cert_notyieldvalid", "본 증서는 아직 유효하지 않습니다. - 코드는 서명되지 않은 것으로 간주됩니다.\n" },
	{ "rsa.general_error", "본 증서를 검증할 수 없습니다. - 코드는 서명되지 않은 것으로 간주됩니다.\n" },
	{ "rsa.cert_expired_prompt_user", "본 증서는 유효기간이 지났습니다. 경고를 무시하고 계속 하시겠습니까?\n" },
	{ "rsa.cert_notyieldvalid_prompt_user", "본 증서는 아직 유효하지 않습니다. 경고를 무시하고 계속 하시겠습니까?\n" },
	{ "usability.confirmDialogTitle", "자바 플러그인 확인 대화" },
	{ "usability.inputDialogTitle", "자바 플러그인 입력 대화" },
	{ "usability.messageDialogTitle", "자바 플러그인 메시지 대화" },
	{ "usability.exceptionDialogTitle", "자바 플러그인 예외 대화" },
	{ "usability.optionDialogTitle", "자바 플러그인 옵션 대화" },
	{ "usability.aboutDialogTitle", "자바 플러그인에 대하여" },
	{ "usability.confirm.yes", "예" },
        { "usability.confirm.no", "아니오" },
	{ "usability.general_error" , "일반 예외.\n" },
	{ "usability.net_error" , "네트워킹 예외.\n" },
	{ "usability.security_error" , "보안 예외.\n" },
	{ "usability.ext_error" , "선택적 패키지 설치 예외.\n" },
	{ "usability.menu.show_console", "자바 콘솔을 보여줍니다" },
	{ "usability.menu.hide_console", "자바 콘솔을 숨깁니다" },
	{ "usability.menu.about", "자바 플러그인에 대하여" },
	{ "usability.menu.copy", "복사" },
	{ "proxy.auto_config.download_error", "자동 프락시 구성 파일을 다운로드할 수 없습니다 - 폴백.\n" },
	{ "proxy.error_caption", "프락시 구성 오류" },
 	{ "proxy.prefsfile.nsreg_error", "프락시 구성 설정이 불가능합니다. - 폴백\n" },
	{ "applet_install.wrong_param" , "잘못된 애플릿 매개변수 - 애플릿 설치를 중단하십시오.\n" },
	{ "applet_install.mutex_error" , "캐시 테이블의 잠금 장치를 확보할 수 없습니다 - 애플릿 설치를 중단하십시오.\n" },
	{ "applet_install.io_error", "입출력 예외 - 애플릿 설치를 중단하십시오.\n" },
	{ "applet_install.jar_cache_error", "애플릿 설치 예외.\n" },
	{ "applet_install.general_error" , "애플릿 설치를 종료할 수 없습니다.\n" },
	{ "applet_install.caption" , "자바 플러그인 애플릿 설치 경고" }
    };

    /**
     * Called by the ListResourceBundle lookup code rather than by plugin code. It hands back the
     * static array itself, so every instance of this bundle shares one table. Edits to the array
     * after the first lookup go unseen, because the key map is already built by then.
     */
    public Object[][] getContents() {
        return contents;
    }
}
