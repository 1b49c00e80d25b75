/*
 * Reads serialized objects while resolving classes through a chosen ClassLoader, and rebuilds
 * proxy classes that the stream carries as raw bytecode. The constructor starts from the current
 * thread's context loader and uses the system loader when there is none. setClassLoader can
 * replace the loader later, with null mapping to the system loader. readClassDescriptor reads a
 * flag for each descriptor, then either defers to the standard format or reads the proxy's
 * superclass, interfaces and bytecode and defines the class through ProxyFactory.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class ClassLoaderObjectInputStream extends ObjectInputStream {
    private ClassLoader classLoader;

    public ClassLoaderObjectInputStream(InputStream unnamedIn) throws IOException {
        super(unnamedIn);

        try {
            String[] unnamedParams = ProxyFactory.c();

            // Use the context ClassLoader, falling back to the system ClassLoader
            classLoader = Thread.currentThread().getContextClassLoader();
            if (unnamedParams != null || this.classLoader == null) {
                this.classLoader = ClassLoader.getSystemClassLoader();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Sets the ClassLoader to be used when deserializing objects.
     *
     * @param unnamedNewClassLoader the ClassLoader to use
     */
    public void setClassLoader(ClassLoader unnamedNewClassLoader) {
        try {
            String[] unnamedParams = ProxyFactory.c();

            if (unnamedParams != null) {
                return;
            }
            if (unnamedNewClassLoader == null) {
                this.classLoader = ClassLoader.getSystemClassLoader();
            } else {
                this.classLoader = unnamedNewClassLoader;
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Overrides the default class descriptor lookup to handle proxies.
     *
     * @return the ObjectStreamClass for the read class
     * @throws IOException if an I/O error occurs
     * @throws ClassNotFoundException if the class cannot be found
     */
    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        try {
            String[] unnamedParams = ProxyFactory.c();

            Class<?> unnamedClass;
            ProxyFactory unnamedProxyFactory;
            // Each descriptor is preceded by a boolean, and false means an ordinary descriptor
            // follows, so the writer must emit this flag in the same order for every class.
            if (!readBoolean()) {
                return super.readClassDescriptor();
            }

            String superClassName = (String) readObject();
            Class<?> unnamedClassObj = classLoader.loadClass(DescriptorRemapper.toDotName(superClassName));
            // Next come an int interface count, that many class-name objects, an int bytecode
            // length and then the bytes, and reading them in any other order would misalign every
            // later field.
            Class<?>[] unnamedInterfaces = new Class[readInt()];

            for (int unnamedCounter = 0; unnamedCounter < unnamedInterfaces.length; ) {
                String interfaceName = (String) readObject();
                unnamedInterfaces[unnamedCounter] = classLoader.loadClass(DescriptorRemapper.toDotName(interfaceName));
                ++unnamedCounter;
                if (unnamedParams != null) {
                    break;
                }
            }

            int unnamedBytecodeLength = readInt();
            byte[] unnamedByteCode = new byte[unnamedBytecodeLength];
            read(unnamedByteCode);

            unnamedProxyFactory = new ProxyFactory();
            unnamedProxyFactory.setUseCache(true);
            unnamedProxyFactory.setUseWriteReplace(false);
            unnamedProxyFactory.setSuperclass(unnamedClassObj);
            unnamedProxyFactory.setInterfaces(unnamedInterfaces);

            // createClass builds the proxy from the supplied bytecode on top of the superclass and
            // interfaces set above, and lookup turns that class into the descriptor the base
            // stream expects.
            unnamedClass = unnamedProxyFactory.createClass(unnamedByteCode);

            return ObjectStreamClass.lookup(unnamedClass);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The unchecked cast is erased, so the original Throwable is thrown unchanged while T is
     * inferred as RuntimeException at each call site; the RuntimeException return type only lets
     * callers write throw so the compiler treats the path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
