/*
 * Stands in for a generated proxy during serialization. It keeps the class bytes, the superclass
 * name, the interface names and the handler. On deserialization, readResolve rebuilds the class
 * from the stored bytes through ProxyFactory, creates an instance and attaches the handler again.
 */
package unnamed;

import java.io.InvalidClassException;
import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

class SerializationProxy implements Serializable {

	/**
	 * Prefix in the exception message thrown by {@link #resolveClass(String)} when the class cannot be loaded.
	 */
	private static final String messagePrefix = "".intern();

	/**
	 * Bytes of the generated class.
	 */
	private byte[] classBytes;

	private String superName;

	private String[] interfaceNames;

	private ProxyHandler2 handler;

	SerializationProxy(Class proxyClass, byte[] classBytes, ProxyHandler2 handler) {
		this.classBytes = classBytes;
		this.handler = handler;
		superName = proxyClass.getSuperclass().getName();

		// The ProxyMarker and ProxyBase interface names are left out of interfaceNames.
		Class[] interfaces = proxyClass.getInterfaces();
		int n = interfaces.length;
		interfaceNames = new String[n - 1];
		String electric = ProxyMarker.class.getName();
		String defEvent = ProxyBase.class.getName();
		for (int i = 0; i < n; i++) {
			String name = interfaces[i].getName();

			if(name.equals(electric)) continue;
			if(name.equals(defEvent)) continue;


			interfaceNames[i] = name;
		}


	}

	protected Class resolveClass(final String className) throws ClassNotFoundException {
		try {
			return (Class) java.security.AccessController.doPrivileged(
					new java.security.PrivilegedExceptionAction() {
						public Object run() throws Exception {
							ClassLoader cl = Thread.currentThread().getContextClassLoader();
							return Class.forName(DescriptorRemapper.toDotName(className), true, cl);
						}
					});
		} catch (java.security.PrivilegedActionException exception) {
			throw new RuntimeException(messagePrefix + className, exception.getException());
		}
	}

	/**
	 * readResolve may only throw ObjectStreamException. For that reason, ClassNotFoundException
	 * and IllegalAccessException become InvalidClassException, and InstantiationException becomes
	 * InvalidObjectException.
	 */
	Object readResolve() throws ObjectStreamException {
		ProxyBase proxy = null;
		Class[] classes;
		try {
			int n = interfaceNames.length;
			classes = new Class[n];
			for(int i = 0; i < n; i++) {
				classes[i] = resolveClass(interfaceNames[i]);
			}

			ProxyFactory factory = new ProxyFactory();
			factory.setSuperclass(resolveClass(superName));
			factory.setInterfaces(classes);
			Class proxyClass = factory.createClass(classBytes);
			// The handler is set only after instantiation, because the new instance has no handler
			// of its own.
			proxy = (ProxyBase)proxyClass.newInstance();
			proxy.setHandler(handler);
		} catch (ClassNotFoundException e) {
			throw new InvalidClassException(e.getMessage());
		} catch (InstantiationException e) {
			throw new InvalidObjectException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new InvalidClassException(e.getMessage());
		}
		return proxy;
	}
}
