package sun.beans.ole;

import java.beans.IntrospectionException;
import java.beans.Introspector;

/**
 * The introspection of a bean that a type library is made from. A class that can't be
 * introspected is refused with an IntrospectionException.
 */
public class OleBeanInfo {

	private Class beanClass ;

	public OleBeanInfo(Class beanClass) throws IntrospectionException {
		// The result is not kept. The call only makes an unusable class fail before it is stored.
		Introspector.getBeanInfo(beanClass) ;
		this.beanClass = beanClass ;
	}

	public Class getBeanClass() {
		return beanClass ;
	}
}
