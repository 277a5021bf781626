/*
 * Generates proxy class files with Javassist when run through main. For six JDBC interfaces it
 * makes a public final subclass of a matching pool proxy class and fills in the interface methods
 * from string templates. It then rewrites named methods of a factory class to embed the proxy
 * package name, and writes every result under genDirectory. Each string it needs comes from a
 * private accessor that builds a constant CallSite once through the bootstrap method a, and caches
 * it, or its LinkageError, in a fixed LinkageCell slot. The accessors rely on hashSeed being set
 * first, and the generation steps rely on the classPool that main creates.
 */
package org.bralevan.libs.hikari.util;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.CtNewMethod;
import javassist.LoaderClassPath;
import javassist.Modifier;
import javassist.NotFoundException;
import javassist.bytecode.ClassFile;

import com.zaxxer.hikari.pool.ProxyCallableStatement;
import com.zaxxer.hikari.pool.ProxyConnection;
import com.zaxxer.hikari.pool.ProxyDatabaseMetaData;
import com.zaxxer.hikari.pool.ProxyPreparedStatement;
import com.zaxxer.hikari.pool.ProxyResultSet;
import com.zaxxer.hikari.pool.ProxyStatement;

/**
 * Has no instances; everything runs from static methods reached through main, except the static
 * initializer, which already decodes two strings to build genDirectory.
 */
public final class JavassistProxyFactory
{

   /**
    * Key mixed into every character that a decodes; because it includes the hash of this class's
    * fully qualified name, moving or renaming the class changes every decoded string.
    */
   private static int hashSeed;
   /**
    * Javassist pool shared by every generation step; it stays null until main assigns it, so
    * generateProxyClass and modifyProxyFactory may only run after that.
    */
   private static ClassPool classPool;
   /**
    * Output root passed to every writeFile call; holds the joined base and child path from class
    * initialization, with main's optional first argument put in front.
    */
   private static String genDirectory;

   static
   {
      // Operator precedence makes this (8328 + 20159) ^ 0xee59a7f2 ^ hash, so 28487 is XORed with
      // the constant and with the class-name hash. It must be assigned before genDirectory below,
      // since decoding that path reads hashSeed and would otherwise see 0.
      hashSeed = 8328 + 20159 ^ 0xee59a7f2 ^ JavassistProxyFactory.class.getName().hashCode();
      // Both parts come from accessors, so slots 2 and 0 are first decoded here during class
      // initialization, and a LinkageError from either makes initializing this class fail.
      genDirectory = genDirectoryBase() + File.separator + genDirectoryChild();
   }

   // ***********************************************************************
   //                            "main" class
   // ***********************************************************************

   public static void main(String... args) throws Exception
   {
      // A fresh pool without the default system path: only classes visible to this class's loader,
      // added just below, can be found, and the imported package lets compiled bodies use its
      // classes by simple name.
      classPool = new ClassPool();
      classPool.importPackage(importPackageName());
      classPool.appendClassPath(new LoaderClassPath(JavassistProxyFactory.class.getClassLoader()));

      // An optional first argument names a parent directory; a separator is appended if it is
      // missing, so the join gives that directory, the separator, then the earlier genDirectory.
      if (args.length > 0)
      {
         String dir = args[0];
         if (!dir.endsWith(File.separator))
         {
            dir += File.separator;
         }
         genDirectory = dir + genDirectory;
      }

      // Reports the final output root before any class file is written.
      System.out.println(genDirectoryMessage() + genDirectory);

      // generate proxies
      final String methodBody = delegateBodyTemplate();
      // The four base interfaces share one template; each call writes one class whose name comes
      // from applying classNamePattern to the proxy class name.
      generateProxyClass(Connection.class, ProxyConnection.class.getName(), methodBody);
      generateProxyClass(Statement.class, ProxyStatement.class.getName(), methodBody);
      generateProxyClass(ResultSet.class, ProxyResultSet.class.getName(), methodBody);
      generateProxyClass(DatabaseMetaData.class, ProxyDatabaseMetaData.class.getName(), methodBody);

      // the statement subclasses use their own body template
      final String subClassMethodBody = subclassBodyTemplate();
      // Each generated class is registered in the shared pool by makeClass, so it is available to
      // anything compiled later in the same run, including the factory bodies.
      generateProxyClass(PreparedStatement.class, ProxyPreparedStatement.class.getName(), subClassMethodBody);
      generateProxyClass(CallableStatement.class, ProxyCallableStatement.class.getName(), subClassMethodBody);

      // Runs after all six proxy classes are in the pool, so the factory bodies it compiles can
      // resolve any of them they name.
      modifyProxyFactory();
   }

   /**
    * Rewrites methods of the class named by proxyFactoryClassName and writes its class file under
    * genDirectory. Matching is by name only, so every overload that shares one of the six names
    * gets the same body, and methods that match none keep their bytecode.
    */
   private static void modifyProxyFactory() throws NotFoundException, CannotCompileException, IOException
   {
      System.out.println(modifyFactoryMessage());

      // The package of ProxyConnection is the one value spliced between each prefix and suffix, so
      // the bodies follow that package if the proxy classes move.
      String packageName = ProxyConnection.class.getPackage().getName();
      CtClass proxyCt = classPool.getCtClass(proxyFactoryClassName());
      // Javassist's getMethods also returns non-private inherited methods, not just declared ones,
      // so the name checks below see that wider list.
      for (CtMethod method : proxyCt.getMethods())
      {
         String methodName = method.getName();
         if (methodName.equals(firstFactoryMethodName()))
         {
            // Each body is prefix + package name + suffix; setBody compiles it at once, so a body
            // that does not compile throws CannotCompileException and stops the run before
            // anything is written.
            method.setBody(firstFactoryBodyPrefix() + packageName + firstFactoryBodySuffix());
         }
         else if (methodName.equals(secondFactoryMethodName()))
         {
            method.setBody(secondFactoryBodyPrefix() + packageName + secondFactoryBodySuffix());
         }
         else if (methodName.equals(thirdFactoryMethodName()))
         {
            method.setBody(thirdFactoryBodyPrefix() + packageName + thirdFactoryBodySuffix());
         }
         else if (methodName.equals(fourthFactoryMethodName()))
         {
            method.setBody(fourthFactoryBodyPrefix() + packageName + fourthFactoryBodySuffix());
         }
         else if (methodName.equals(fifthFactoryMethodName()))
         {
            method.setBody(fifthFactoryBodyPrefix() + packageName + fifthFactoryBodySuffix());
         }
         else if (methodName.equals(sixthFactoryMethodName()))
         {
            method.setBody(sixthFactoryBodyPrefix() + packageName + sixthFactoryBodySuffix());
         }
      }

      // Written only after every match is rewritten; writeFile puts the class file in a
      // package-based subdirectory of genDirectory.
      proxyCt.writeFile(genDirectory);
   }

   /**
    * Builds one proxy: a public final subclass of superClassName that implements primaryInterface
    * and all its super-interfaces, with one method for each distinct interface signature the
    * superclass does not declare final, then writes it under genDirectory. Needs the classPool set
    * by main.
    */
   @SuppressWarnings({"unchecked", "rawtypes"})
   private static <T> void generateProxyClass(final Class<T> primaryInterface, String superClassName, final String methodBody) throws Exception
   {
      // replaceAll treats the pattern as a regular expression and reads $ group references in the
      // replacement, so both follow java.util.regex rules; the result is the generated class name.
      String newClassName = superClassName.replaceAll(classNamePattern(), classNameReplacement());
      CtClass superCt = classPool.getCtClass(superClassName);
      // makeClass registers the new class in the shared pool, which lets later generateProxyClass
      // calls and modifyProxyFactory look it up by name.
      CtClass targetCt = classPool.makeClass(newClassName, superCt);
      // Modifier.setPublic(FINAL) adds the public flag to FINAL, giving a public final class.
      targetCt.setModifiers(Modifier.setPublic(Modifier.FINAL));
      System.out.println(generatingMessage() + newClassName);

      // find out if the superclass implements any of the methods
      HashSet<String> superSigs = new HashSet<>();
      // Only superclass methods flagged FINAL are recorded, keyed by name plus descriptor, e.g.
      // close()V. An interface method matching one of them is skipped below, because a final
      // method cannot be overridden.
      for (CtMethod method : superCt.getMethods())
      {
         // Masking with FINAL tests just that bit, so abstract, static or other flags on the same
         // method do not matter.
         if ((method.getModifiers() & Modifier.FINAL) == Modifier.FINAL)
         {
            superSigs.add(method.getName() + method.getSignature());
         }
      }

      // Signatures already generated in this class. The same method reached through two
      // interfaces, such as a parent and its child, is emitted once, from whichever interface
      // comes first.
      Set<String> methods = new HashSet<>();
      // Order matters: getAllInterfaces yields parents before children, so a method shared with a
      // parent is copied from the parent's declaration.
      for (Class<?> intf : getAllInterfaces(primaryInterface))
      {
         CtClass intfCt = classPool.getCtClass(intf.getName());
         // Every interface in the hierarchy, not just primaryInterface, is added to the implements
         // list of the new class.
         targetCt.addInterface(intfCt);
         for (CtMethod intfMethod : intfCt.getDeclaredMethods())
         {
            // Name plus JVM descriptor, so overloads are distinct keys, e.g.
            // getString(I)Ljava/lang/String; versus
            // getString(Ljava/lang/String;)Ljava/lang/String;.
            final String signature = intfMethod.getName() + intfMethod.getSignature();

            // don't generate delegates for methods we override
            if (superSigs.contains(signature))
            {
               continue;
            }

            // don't generate a method that we already have
            if (methods.contains(signature))
            {
               continue;
            }

            methods.add(signature);

            // Ok, generate the method
            CtMethod proxyMethod = CtNewMethod.copy(intfMethod, targetCt, null);
            // Each method starts from the shared template; every step below edits this local copy
            // and leaves methodBody unchanged for the next method, since replace returns a new
            // String.
            String modifiedBody = methodBody;

            // when the superclass method is not abstract and the interface method is not a default method,
            // the body template is adjusted
            CtMethod superMethod = superCt.getMethod(intfMethod.getName(), intfMethod.getSignature());
            // superCt.getMethod throws NotFoundException if the superclass chain has no matching
            // method, which ends the run. isDefaultMethod is evaluated only when the superclass
            // method is concrete, because && short-circuits.
            if ((superMethod.getModifiers() & Modifier.ABSTRACT) != Modifier.ABSTRACT && !isDefaultMethod(intf, intfMethod))
            {
               // Removes strippedBodyToken, then applies the two swaps in order. Each replace
               // changes every occurrence, and the second swap also sees any text the first one
               // inserted.
               modifiedBody = modifiedBody.replace(strippedBodyToken(), "").replace(firstSwapTarget(), firstSwapReplacement()).replace(secondSwapTarget(), secondSwapReplacement());
            }

            // Uses primaryInterface, not intf, so a method inherited from a parent interface still
            // names the primary one, e.g. a Statement method in the PreparedStatement proxy.
            modifiedBody = modifiedBody.replace(interfacePlaceholder(), primaryInterface.getName());

            // A method without SQLException, matched by simple name, gets the fallback template
            // instead, which discards every edit made above; that template fills its own method
            // and interface placeholders.
            if (isThrowsSqlException(intfMethod))
            {
               // The placeholder gets the copied method's own name, so one template serves every
               // delegated method.
               modifiedBody = modifiedBody.replace(methodPlaceholder(), proxyMethod.getName());
            }
            else
            {
               modifiedBody = fallbackBodyTemplate().replace(fallbackMethodPlaceholder(), proxyMethod.getName()).replace(fallbackInterfacePlaceholder(), primaryInterface.getName());
            }

            // Runs after the template choice, so the void token is removed from either template.
            if (proxyMethod.getReturnType() == CtClass.voidType)
            {
               modifiedBody = modifiedBody.replace(voidStrippedToken(), "");
            }

            // setBody compiles the finished source against the pool; a body that does not compile
            // for this method's types throws CannotCompileException and aborts main.
            proxyMethod.setBody(modifiedBody);
            targetCt.addMethod(proxyMethod);
         }
      }

      // Forces the class file major version to the Java 8 level before writing, whatever version
      // Javassist would otherwise emit.
      targetCt.getClassFile().setMajorVersion(ClassFile.JAVA_8);
      targetCt.writeFile(genDirectory);
   }

   /**
    * True when any declared exception of the method has the simple name from sqlExceptionName, so
    * the package is ignored. If an exception type cannot be resolved in the pool, the answer is
    * false, which sends the method to the fallback template.
    */
   private static boolean isThrowsSqlException(CtMethod method)
   {
      try
      {
         for (CtClass clazz : method.getExceptionTypes())
         {
            if (clazz.getSimpleName().equals(sqlExceptionName()))
            {
               return true;
            }
         }

         return false;
      }
      catch (NotFoundException e)
      {
         return false;
      }
   }

   /**
    * Finds the same method reflectively on intf and checks whether Method.toString contains
    * defaultMethodMarker. Parameter types are converted from Javassist types to Class objects
    * first because getDeclaredMethod needs them; a type that cannot be loaded throws
    * ClassNotFoundException.
    */
   private static boolean isDefaultMethod(Class<?> intf, CtMethod intfMethod) throws Exception
   {
      List<Class<?>> paramTypes = new ArrayList<>();
      for (CtClass ctClass : intfMethod.getParameterTypes())
      {
         paramTypes.add(toJavaClass(ctClass));
      }
      // getDeclaredMethod searches only intf itself, which is enough because intfMethod came from
      // getDeclaredMethods of the same interface.
      return intf.getDeclaredMethod(intfMethod.getName(), paramTypes.toArray(new Class<?>[0])).toString().contains(defaultMethodMarker());
   }

   /**
    * Collects interfaces depth first into an insertion-ordered set: parents before the interface
    * that extends them, then those of every superclass, then clazz itself if it is an interface.
    * For PreparedStatement this gives Wrapper, AutoCloseable, Statement, PreparedStatement.
    */
   private static Set<Class<?>> getAllInterfaces(Class<?> clazz)
   {
      Set<Class<?>> interfaces = new LinkedHashSet<>();
      for (Class<?> iface : clazz.getInterfaces())
      {
         // The length check only saves a call: recursing into a parentless interface would add
         // nothing except that interface, which is added just below anyway.
         if (iface.getInterfaces().length > 0)
         {
            interfaces.addAll(getAllInterfaces(iface));
         }
         // Added after its parents so the set keeps parents first; a LinkedHashSet ignores repeats
         // and keeps the first position.
         interfaces.add(iface);
      }

      // Interfaces and Object have no superclass, so the recursion stops there.
      if (clazz.getSuperclass() != null)
      {
         interfaces.addAll(getAllInterfaces(clazz.getSuperclass()));
      }

      // Appended last, so the starting interface follows all of its ancestors.
      if (clazz.isInterface())
      {
         interfaces.add(clazz);
      }

      return interfaces;
   }

   /**
    * Converts a Javassist type to a Class. A name ending in arrayNameSuffix has every
    * arrayNameMarker removed, and a zero-length array of the element type is created just to take
    * its array class.
    */
   private static Class<?> toJavaClass(CtClass cclass) throws Exception
   {
      if (cclass.getName().endsWith(arrayNameSuffix()))
      {
         return Array.newInstance(toJavaClass(cclass.getName().replace(arrayNameMarker(), "")), 0).getClass();
      }

      return toJavaClass(cclass.getName());
   }

   /**
    * Maps the nine names of the eight primitives and void to their Class constants. Any other name
    * goes to Class.forName, which uses this class's loader, initializes the class and throws
    * ClassNotFoundException if it is absent.
    */
   private static Class<?> toJavaClass(String cn) throws Exception
   {
      if (cn.equals(intTypeName()))
      {
         return int.class;
      }
      else if (cn.equals(longTypeName()))
      {
         return long.class;
      }
      else if (cn.equals(shortTypeName()))
      {
         return short.class;
      }
      else if (cn.equals(byteTypeName()))
      {
         return byte.class;
      }
      else if (cn.equals(floatTypeName()))
      {
         return float.class;
      }
      else if (cn.equals(doubleTypeName()))
      {
         return double.class;
      }
      else if (cn.equals(booleanTypeName()))
      {
         return boolean.class;
      }
      else if (cn.equals(charTypeName()))
      {
         return char.class;
      }
      else if (cn.equals(voidTypeName()))
      {
         return void.class;
      }
      else
      {
         return Class.forName(cn);
      }
   }

   // bootstrap that decodes the string constants handed in by the accessors below
   @SuppressWarnings("unused")
   private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String value, int mult, int shift, int stringIndex)
   {
      // Bootstrap reached through LinkageCell.site with the arguments each accessor passes. It
      // XORs every char of value with a key built from hashSeed, the position x, mult, shift and
      // i, then binds the result into a ConstantCallSite. Lookup, name and type are not read here;
      // they only keep the parameter list that bootstrapType must match.
      char[] chars = value.toCharArray();
      // Ties the key to both the length and the index argument; e.g. a two-char value with index
      // 15 gives i = 30, so changing either one changes every character's key.
      int i = (chars.length * stringIndex);
      for (int x = 0,  l = chars.length; x < l; x++)
      {
         // The key per character is hashSeed ^ x*mult ^ x>>shift ^ i, cut to 16 bits by the char
         // cast. With mult 5, shift 3 and i 30, x = 0 gives hashSeed ^ 30 and x = 1 gives hashSeed
         // ^ 5 ^ 30.
         chars[x] ^= (char) (hashSeed ^ (x * mult) ^ (x >> shift) ^ i);
      }
      String newValue = new String(chars);
      // MethodHandles.constant yields a handle of type ()String that returns this same instance on
      // every call, which matches noArgsType as site requires.
      MethodHandle methodHandle = MethodHandles.constant(String.class, newValue);
      return new ConstantCallSite(methodHandle);
   }

   /**
    * Decodes slot 0 on the first call and reuses the cached call site after that; the static
    * initializer calls it for the last part of genDirectory. Every accessor below has this shape
    * and differs only in slot index, encoded text and the three numeric arguments.
    */
   private static String genDirectoryChild()
   {
      // A null slot means no call has stored a cell yet. Two threads can both see null and build
      // one; keep stores only the first.
      LinkageCell linked = LinkageCell.cells.get(0);
      if (linked == null)
      {
         try
         {
            // Arguments map onto a: lookup, name "_", the ()String type, the encoded text, mult
            // 11, shift 6 and index 8. The index is an argument of a and is not the slot number 0.
            linked = LinkageCell.keep(0, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u670c\u6708\u6718\u673d\u6730\u673d\u675e", 11, 6, 8), null);
         }
         catch (LinkageError e)
         {
            // Only LinkageErrors are cached. site turns non-Error failures into
            // BootstrapMethodError, which is a LinkageError, so those land here and are rethrown
            // on every later call, while other Errors pass through uncached.
            linked = LinkageCell.keep(0, null, e);
         }
      }

      try
      {
         // get rethrows a cached error; otherwise invokeExact needs the target's type to be
         // exactly ()String, which the (String) cast and empty argument list supply and site
         // already verified.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         // pass rethrows the Throwable unchanged and unchecked, so this method needs no throws
         // clause; the throw keyword only tells the compiler that the branch ends.
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 1 caches the handle to a, which every accessor hands to site. A lookup failure is kept
    * as a LinkageError, so each accessor that runs afterwards fails the same way.
    */
   private static MethodHandle bootstrapHandle()
   {
      LinkageCell linked = LinkageCell.cells.get(1);
      if (linked == null)
      {
         try
         {
            // findStatic needs bootstrapType to match the declared parameters of a exactly;
            // changing that signature alone makes this throw NoSuchMethodException.
            linked = LinkageCell.keep(1, MethodHandles.lookup().findStatic(JavassistProxyFactory.class, "a", bootstrapType()), null);
         }
         catch (ReflectiveOperationException e)
         {
            // failure turns the checked reflective exception into a matching LinkageError, e.g.
            // NoSuchMethodException into NoSuchMethodError, so it can be cached like the others.
            linked = LinkageCell.keep(1, null, LinkageCell.failure(e));
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(1, null, e);
         }
      }

      // The cast holds because slot 1 only ever stores the MethodHandle from findStatic, or null
      // alongside an error.
      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType()
   {
      // Mirrors a exactly: Lookup, String, MethodType, String and three ints, returning CallSite.
      return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class});
   }

   private static MethodType noArgsType()
   {
      // The type every decoded call site must have, no parameters and a String result; site
      // compares each target with it, and the accessors rely on it for invokeExact.
      return MethodType.methodType(String.class, new Class<?>[]{});
   }

   /**
    * Slot 2 holds the first part of genDirectory; like slot 0 it is decoded while the class
    * initializes, before main can add its prefix.
    */
   private static String genDirectoryBase()
   {
      LinkageCell linked = LinkageCell.cells.get(2);
      if (linked == null)
      {
         try
         {
            // mult 13, shift 4 and index 12 go into the key, so they must stay paired with this
            // encoded text, or a returns different characters.
            linked = LinkageCell.keep(2, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u676b\u6773\u6777\u675f\u674e\u672a", 13, 4, 12), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(2, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 3 is the package that main passes to classPool.importPackage, letting compiled bodies
    * name that package's classes without qualifying them.
    */
   private static String importPackageName()
   {
      LinkageCell linked = LinkageCell.cells.get(3);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(3, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67b5\u67ba\u67a0\u67b3\u67e3\u67ba\u67b5\u67ac", 4, 1, 17), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(3, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 4 is console text that main prints directly before the output path; it has no effect on
    * generation.
    */
   private static String genDirectoryMessage()
   {
      LinkageCell linked = LinkageCell.cells.get(4);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(4, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6430\u6419\u640f\u6433\u6429\u6421\u6441\u6453\u6441\u6473\u6439\u6468\u649c\u6494\u6481\u64bd\u64b0\u64a5\u64df\u64c1\u648b\u64f3\u64e9\u64eb\u650c\u6517\u650c\u652d\u6563\u653c\u6552\u6502", 11, 6, 25), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(4, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 5 is the body template main passes for the four base interfaces; generateProxyClass
    * edits a fresh copy for each method using the token, swap and placeholder strings from slots
    * 30 to 36 and 40.
    */
   private static String delegateBodyTemplate()
   {
      LinkageCell linked = LinkageCell.cells.get(5);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(5, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u64a2\u64f3\u64b9\u64b5\u6488\u64cb\u649e\u64bf\u64fb\u64e6\u64c9\u64c2\u64d3\u6435\u6475\u642b\u641c\u641f\u6408\u6400\u6470\u647f\u6460\u6411\u6444\u6446\u65a9\u65bf\u65ae\u659f\u65dd\u65cb\u65bc\u65bb\u65b7\u65a6\u65cd\u658a\u65c7\u653f\u653c\u6521\u6514\u6556\u6548\u6549\u6545\u6542\u657d\u654a\u654f\u6543\u66a0\u66be\u66ad\u6691\u6686\u66c2\u66f9\u66bf\u66a0\u66c1\u6694\u66da\u6633\u6623\u6620\u6632\u6653\u660a\u660f\u6678\u6668\u666a\u667a\u664d\u6640\u67bc\u67a7\u67b9\u6792\u679e\u6781\u67cd\u67f6\u67a0\u67bc\u679d\u67d6\u6781\u6722", 10, 5, 10), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(5, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 6 is the template for the PreparedStatement and CallableStatement proxies; it goes
    * through exactly the same per-method edits as slot 5.
    */
   private static String subclassBodyTemplate()
   {
      LinkageCell linked = LinkageCell.cells.get(6);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(6, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u64c4\u649c\u64cd\u64c4\u64ca\u6490\u64d6\u648a\u64d5\u64c1\u64d5\u64eb\u64e9\u64f6\u64b5\u64ba\u64a7\u64ef\u64e8\u64f5\u64f7\u64a9\u64dd\u649e\u6492\u6498\u6494\u6489\u648a\u649c\u6480\u64cb\u64f0\u64b0\u64bd\u64a3\u64ba\u64be\u64a8\u64e3\u64e2\u64e1\u64e9\u6404\u641a\u6444\u6414\u6450\u644f\u6459\u644b\u644f\u6402\u6409\u644f\u644a\u645a\u6450\u6468\u646c\u646f\u6479\u6470\u646a\u6412\u6410\u645b\u6411\u6458\u6452\u6414\u6448\u6411\u640e\u6411\u6433\u642e\u647a\u6434\u6438\u6428\u642d\u6420\u6401\u6439\u6421\u65da\u65c8\u65c1\u65df\u65dc\u65c2\u6581\u65cf\u658e\u659b\u65bc\u65e2\u65ba\u65e8", 3, 5, 10), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(6, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 7 is printed once as modifyProxyFactory starts, before the factory class is looked up.
    */
   private static String modifyFactoryMessage()
   {
      LinkageCell linked = LinkageCell.cells.get(7);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(7, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u608e\u60a6\u60b3\u60b2\u6093\u609a\u6081\u60e6\u60f6\u60f5\u608c\u60cb\u60d5\u603e\u602c\u6031\u600f\u6041\u601d\u601a\u6067\u6070\u6072\u605e\u601a\u6056\u61a1\u61b6\u61f2\u618b\u6189\u6191\u61a3\u61fd\u61f8\u61eb\u61dd\u61da\u61c3\u6165\u6134\u613f\u6103\u6103\u6106\u6167\u612e\u616a\u615d\u614a\u6143\u6148\u62e9\u628d\u62a1\u6286\u6286\u628d\u62cc\u62e1\u62f5\u62d8\u62cd\u62ca\u6238", 10, 3, 30), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(7, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 8 is the class name modifyProxyFactory hands to classPool.getCtClass; if the pool cannot
    * supply it, NotFoundException ends the run.
    */
   private static String proxyFactoryClassName()
   {
      LinkageCell linked = LinkageCell.cells.get(8);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(8, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u66bb\u66a2\u66ba\u66f7\u66a7\u66ba\u66a0\u66b8\u6684\u6681\u669d\u6694\u668d\u66c8\u6687\u6686\u66fe\u66eb\u66bb\u66f9\u66e7\u66e1\u66e6\u66f1\u66d1\u6692\u66c1\u66da\u66c5\u66c2\u668d\u66f7\u6636\u662f\u6635\u6630\u6610\u6633\u663c\u662f\u660f\u6616\u6610", 4, 1, 9), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(8, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 9 is matched against each factory method name, and a match gets secondFactoryBodyPrefix
    * + package + secondFactoryBodySuffix. The six names use slots 13, 9, 14, 11, 10 and 12 from
    * first to sixth, so find them by accessor, not by order.
    */
   private static String secondFactoryMethodName()
   {
      LinkageCell linked = LinkageCell.cells.get(9);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(9, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6655\u6654\u6640\u666b\u664c\u6652\u6658\u665e\u6679\u665d\u664d\u6667\u6673\u6678\u667d\u6671\u6677", 3, 4, 21), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(9, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 10 is the fifth name in the else-if chain of modifyProxyFactory; a match gets
    * fifthFactoryBodyPrefix + package + fifthFactoryBodySuffix.
    */
   private static String fifthFactoryMethodName()
   {
      LinkageCell linked = LinkageCell.cells.get(10);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(10, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67ed\u67eb\u67f7\u67d7\u67ea\u67f3\u67e9\u67ec\u67fc\u67cf\u67d4\u67d6\u67d0\u67cc\u67e6\u67d4\u67b6", 4, 1, 13), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(10, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 11 is the fourth name. String.equals makes the match exact and case-sensitive, so only
    * methods with precisely this name are rewritten.
    */
   private static String fourthFactoryMethodName()
   {
      LinkageCell linked = LinkageCell.cells.get(11);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(11, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u66eb\u66e1\u66e8\u66c4\u66de\u66cb\u66c4\u66cd\u668e\u66a4\u66b1\u66b9\u668c\u6687\u6691\u6690\u665d\u6672\u667f\u6662\u664b\u664b\u665b\u6658\u663b", 8, 3, 19), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(11, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 12 is the sixth and last name tested; factory methods matching none of the six keep
    * their existing bodies.
    */
   private static String sixthFactoryMethodName()
   {
      LinkageCell linked = LinkageCell.cells.get(12);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(12, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6778\u6773\u6778\u6755\u674b\u675f\u6752\u675a\u6717\u672b\u6734\u6718\u6717\u670d\u6715\u67fa\u67ca\u67eb\u67c0\u67dc\u67e5\u67c9\u67a6\u67ba", 9, 1, 3), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(12, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 13 is the first name tested, checked ahead of the others for every method of the factory
    * class.
    */
   private static String firstFactoryMethodName()
   {
      LinkageCell linked = LinkageCell.cells.get(13);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(13, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67cc\u67ca\u67d6\u67f6\u67cb\u67d2\u67c8\u67cd\u67cc\u67e4\u67e8\u67ec\u67f8\u67fa\u67e0\u67f9\u678c\u6789", 4, 1, 14), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(13, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 14 is the third name; its methods get thirdFactoryBodyPrefix, the proxy package name and
    * thirdFactoryBodySuffix joined in that order.
    */
   private static String thirdFactoryMethodName()
   {
      LinkageCell linked = LinkageCell.cells.get(14);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(14, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6568\u6561\u656d\u657e\u6551\u6557\u6535\u653b\u6507\u651e\u6504\u6506\u65ea\u65f2\u65f0\u65ce\u65ed\u65c1\u65a9\u65ab\u65b7\u6584\u6599\u659d\u6472", 11, 4, 24), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(14, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 15 is the source text after the package name in the first factory body. Prefix, package
    * and suffix must together form a complete body for setBody to compile.
    */
   private static String firstFactoryBodySuffix()
   {
      LinkageCell linked = LinkageCell.cells.get(15);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(15, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u66b9\u66db\u66f6\u66f0\u66e6\u66f1\u66e6\u66db\u66c4\u66dd\u66c6\u66c3\u66e5\u66cd\u66c0\u66c4\u66b0\u66b2\u66a9\u66b0\u66aa\u66af\u66e5\u66ed\u66d0\u66d9\u66c7\u6685", 4, 3, 16), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(15, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 16 opens the first factory body and is written directly before the package name, with no
    * separator added.
    */
   private static String firstFactoryBodyPrefix()
   {
      LinkageCell linked = LinkageCell.cells.get(16);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(16, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6798\u6795\u678e\u679b\u6786\u6785\u6795\u67df\u67ad\u67a2\u67bc\u67ef", 4, 6, 15), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(16, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 17 closes the second factory body after the package name.
    */
   private static String secondFactoryBodySuffix()
   {
      LinkageCell linked = LinkageCell.cells.get(17);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(17, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u65c7\u65a5\u6588\u658e\u6599\u658e\u6599\u65a4\u65b9\u65a0\u65bb\u65be\u6589\u65aa\u65b3\u65a2\u65c8\u65c4\u65c0\u65cf\u65c8\u6590\u6590\u6594\u65a6\u65b0\u65fa", 4, 2, 26), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(17, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 18 opens the second factory body; the package name is appended to it unchanged.
    */
   private static String secondFactoryBodyPrefix()
   {
      LinkageCell linked = LinkageCell.cells.get(18);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(18, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6778\u6772\u6760\u677e\u677a\u677e\u677f\u6736\u6775\u677d\u676a\u6702", 3, 5, 7), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(18, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 19 holds the rest of the third factory body after the package name.
    */
   private static String thirdFactoryBodySuffix()
   {
      LinkageCell linked = LinkageCell.cells.get(19);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(19, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u66be\u66d0\u66e9\u66e3\u66d1\u66ca\u66c9\u66f8\u66a3\u66b6\u66b9\u66b0\u66a1\u668b\u6684\u6699\u6673\u6668\u6667\u666e\u6661\u664e\u6643\u665e\u6636\u6636\u6626\u6625\u6607\u6653\u6647\u664f\u67bd\u67a7\u67f9", 8, 3, 13), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(19, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 20 holds the start of the third factory body, ahead of the package name.
    */
   private static String thirdFactoryBodyPrefix()
   {
      LinkageCell linked = LinkageCell.cells.get(20);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(20, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6670\u6673\u667a\u6661\u6656\u664b\u6659\u666d\u6635\u6634\u6618\u6645", 10, 4, 29), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(20, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 21 completes the fourth factory body after the package name.
    */
   private static String fourthFactoryBodySuffix()
   {
      LinkageCell linked = LinkageCell.cells.get(21);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(21, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u645c\u6430\u640f\u6407\u643a\u6433\u6426\u6465\u6452\u6445\u646c\u6467\u644a\u6492\u6491\u648b\u64b7\u64be\u64ae\u64ad\u64ec\u64d1\u64ca\u64e5\u64e1\u64e3\u6515\u6514\u6519\u657f\u657d\u6567\u6513\u650b\u6553", 10, 2, 23), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(21, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 22 begins the fourth factory body ahead of the package name.
    */
   private static String fourthFactoryBodyPrefix()
   {
      LinkageCell linked = LinkageCell.cells.get(22);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(22, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6798\u6792\u6781\u679f\u6798\u679c\u679c\u67d5\u6791\u6799\u678f\u67e7", 3, 1, 15), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(22, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 23 is the tail of the fifth factory body, following the package name.
    */
   private static String fifthFactoryBodySuffix()
   {
      LinkageCell linked = LinkageCell.cells.get(23);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(23, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u65c7\u65ab\u6594\u659c\u65a0\u65a9\u65bc\u65ff\u65cb\u65dc\u65f5\u65fe\u65c3\u650e\u6516\u650a\u6525\u6537\u650e\u6532\u6555\u6513\u6511\u652b\u6530\u6528\u6490", 10, 5, 26), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(23, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 24 is the head of the fifth factory body, preceding the package name.
    */
   private static String fifthFactoryBodyPrefix()
   {
      LinkageCell linked = LinkageCell.cells.get(24);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(24, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6624\u6627\u662e\u6635\u6602\u661f\u660d\u6639\u6660\u6661\u664d\u6610", 10, 3, 22), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(24, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 25 is the tail of the sixth factory body, following the package name.
    */
   private static String sixthFactoryBodySuffix()
   {
      LinkageCell linked = LinkageCell.cells.get(25);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(25, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u64c1\u64a3\u648e\u6488\u649e\u6489\u649e\u64a3\u64bc\u64a5\u64be\u64bb\u649a\u64bb\u64a2\u64b3\u64cf\u64c8\u64d6\u64c4\u64f0\u64dc\u64c1\u64d0\u64c8\u64e9\u64f0\u64e1\u64b4\u64bc\u64b0\u64b9\u6450\u6412", 4, 3, 28), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(25, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 26 is the head of the sixth factory body, preceding the package name.
    */
   private static String sixthFactoryBodyPrefix()
   {
      LinkageCell linked = LinkageCell.cells.get(26);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(26, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67d0\u67dd\u67c6\u67d3\u67cf\u67cc\u67dc\u6796\u67e7\u67e8\u67f6\u67a5", 4, 2, 21), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(26, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 27 is a regular expression that replaceAll applies to each proxy base class name to
    * derive the generated class name.
    */
   private static String classNamePattern()
   {
      LinkageCell linked = LinkageCell.cells.get(27);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(27, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6748\u6743\u6751\u676e\u6709\u670e\u6707\u6766\u677d\u673c\u67c9", 13, 2, 5), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(27, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 28 is the replaceAll replacement, so any $ or backslash in it acts as a group reference
    * or escape, not literal text.
    */
   private static String classNameReplacement()
   {
      LinkageCell linked = LinkageCell.cells.get(28);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(28, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67c3\u67dd\u67de\u678f\u67a0\u67b9\u67c7\u67db\u67d2\u67a4\u67be", 11, 1, 16), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(28, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 29 is printed in front of each generated class name as generateProxyClass starts on it.
    */
   private static String generatingMessage()
   {
      LinkageCell linked = LinkageCell.cells.get(29);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(29, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6769\u6746\u675a\u676c\u6768\u670e\u6714\u671c\u6728\u673c\u678c", 13, 6, 11), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(29, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 30 is what the second swap searches for; that swap runs after the first, so it can also
    * match text the first inserted.
    */
   private static String secondSwapTarget()
   {
      LinkageCell linked = LinkageCell.cells.get(30);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(30, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6718\u6719\u6715\u671b\u6704\u6760", 7, 2, 10), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(30, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 31 replaces every occurrence of the slot 30 text in the adjusted body.
    */
   private static String secondSwapReplacement()
   {
      LinkageCell linked = LinkageCell.cells.get(31);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(31, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u672e\u6721\u673e\u6722\u6709", 9, 1, 2), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(31, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 32 is what the first swap searches for, after strippedBodyToken has already been
    * removed.
    */
   private static String firstSwapTarget()
   {
      LinkageCell linked = LinkageCell.cells.get(32);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(32, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67ab\u67ac\u67af\u67b8\u67b0\u67b0\u679f\u6780", 6, 5, 19), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(32, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 33 replaces each occurrence of the slot 32 text.
    */
   private static String firstSwapReplacement()
   {
      LinkageCell linked = LinkageCell.cells.get(33);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(33, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6765\u676b\u6776\u676b\u6744", 8, 5, 13), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(33, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 34 is deleted from the template only when the superclass method is concrete and the
    * interface method is not a default method.
    */
   private static String strippedBodyToken()
   {
      LinkageCell linked = LinkageCell.cells.get(34);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(34, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67df\u67dd\u6790\u6790\u678c\u6789\u67d2\u67d9", 2, 4, 20), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(34, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 35 is replaced with the name of the primary interface in the main templates, for every
    * delegated method.
    */
   private static String interfacePlaceholder()
   {
      LinkageCell linked = LinkageCell.cells.get(35);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(35, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6708\u6707\u6702\u6738", 13, 2, 15), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(35, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 36 is replaced with the method's name, and only when the method declares SQLException.
    */
   private static String methodPlaceholder()
   {
      LinkageCell linked = LinkageCell.cells.get(36);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(36, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6722\u672f\u6731\u6728\u6734\u6732", 5, 5, 4), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(36, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 37 marks where the primary interface name goes in the fallback template.
    */
   private static String fallbackInterfacePlaceholder()
   {
      LinkageCell linked = LinkageCell.cells.get(37);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(37, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6720\u6726\u6738\u673b", 4, 5, 5), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(37, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 38 marks where the method name goes in the fallback template.
    */
   private static String fallbackMethodPlaceholder()
   {
      LinkageCell linked = LinkageCell.cells.get(38);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(38, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6724\u672f\u673b\u6728\u672a\u6722", 3, 6, 5), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(38, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 39 is the body for methods that do not declare SQLException; it gets only the slot 37
    * and 38 substitutions and, for void methods, the slot 40 removal.
    */
   private static String fallbackBodyTemplate()
   {
      LinkageCell linked = LinkageCell.cells.get(39);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(39, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u634c\u631c\u6353\u6373\u636f\u6375\u6307\u6314\u634f\u637c\u6371\u632d\u63d2\u63cb\u63d9\u63bb\u63a7\u63e8\u6394\u638a\u638e\u63b7\u63a4\u63be\u625a\u620d\u6207\u6273\u6266\u627c\u6215\u620d\u6233\u6274\u6265\u6292\u6292\u629b\u62b5\u62e7", 11, 6, 28), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(39, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 40 is removed from the body of every method whose return type is void, whichever
    * template that body came from.
    */
   private static String voidStrippedToken()
   {
      LinkageCell linked = LinkageCell.cells.get(40);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(40, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6715\u6708\u6707\u670c\u673d\u673b", 10, 3, 8), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(40, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 41 is compared with getSimpleName of each declared exception, so the exception's package
    * is never checked.
    */
   private static String sqlExceptionName()
   {
      LinkageCell linked = LinkageCell.cells.get(41);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(41, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u671c\u671f\u6701\u6709\u6733\u6729\u672c\u6738\u6732\u672e\u672b\u672b", 1, 3, 2), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(41, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 42 is searched for in the reflective Method.toString result to tell default interface
    * methods apart.
    */
   private static String defaultMethodMarker()
   {
      LinkageCell linked = LinkageCell.cells.get(42);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(42, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6773\u6774\u677d\u6764\u677b\u6764\u6746\u671c", 6, 2, 8), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(42, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 43 is the ending that marks a Javassist type name as an array in toJavaClass.
    */
   private static String arrayNameSuffix()
   {
      LinkageCell linked = LinkageCell.cells.get(43);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(43, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6712\u6711", 5, 3, 15), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(43, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 44 is removed at every occurrence from an array type name to leave the element name.
    */
   private static String arrayNameMarker()
   {
      LinkageCell linked = LinkageCell.cells.get(44);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(44, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u672c\u6720", 10, 5, 16), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(44, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 45 maps to double.class in toJavaClass(String); primitives need these checks because
    * Class.forName cannot load them.
    */
   private static String doubleTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(45);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(45, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u674d\u6745\u675a\u6742\u6749\u6743", 3, 3, 21), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(45, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 46 is the first name toJavaClass(String) tests, and it maps to int.class.
    */
   private static String intTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(46);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(46, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6707\u6702\u671e", 2, 5, 19), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(46, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 47 maps to byte.class; these names are compared with equals, so each must match the
    * Javassist name exactly.
    */
   private static String byteTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(47);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(47, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6755\u674b\u6748\u675c", 5, 1, 24), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(47, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 48 maps to char.class in the primitive chain of toJavaClass(String).
    */
   private static String charTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(48);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(48, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6778\u6776\u6770\u6766", 5, 6, 19), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(48, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 49 maps to long.class and is tested second in toJavaClass(String).
    */
   private static String longTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(49);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(49, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6727\u672e\u6730\u6733", 10, 1, 7), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(49, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 50 maps to void.class, the last name tested before the Class.forName fallback.
    */
   private static String voidTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(50);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(50, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6715\u6709\u6700\u6708", 5, 6, 13), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(50, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 51 maps to boolean.class in toJavaClass(String).
    */
   private static String booleanTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(51);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(51, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u679d\u679d\u678a\u67b4\u67ae\u67df\u67df", 13, 5, 24), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(51, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 52 maps to float.class in toJavaClass(String).
    */
   private static String floatTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(52);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(52, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u67b3\u67b3\u67ae\u67aa\u6789", 10, 6, 26), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(52, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   /**
    * Slot 53 maps to short.class and is the highest slot, using the last entry of the 54-element
    * cells array.
    */
   private static String shortTypeName()
   {
      LinkageCell linked = LinkageCell.cells.get(53);
      if (linked == null)
      {
         try
         {
            linked = LinkageCell.keep(53, LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u6762\u677a\u6778\u676a\u6769", 3, 6, 14), null);
         }
         catch (LinkageError e)
         {
            linked = LinkageCell.keep(53, null, e);
         }
      }

      try
      {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      }
      catch (Throwable e)
      {
         throw LinkageCell.pass(e);
      }
   }

   // ***********************************************************************
   //                            Static classes
   // ***********************************************************************

   private static final class LinkageCell
   {
      /**
       * On success this holds a CallSite for the string slots, or the bootstrap MethodHandle for
       * slot 1; it is null when error is set.
       */
      final Object value;
      /**
       * The failure kept in place of a value; get rethrows this same instance on every call.
       */
      final LinkageError error;
      /**
       * One entry per accessor, indices 0 to 53, so 54 entries exactly; a new accessor needs a
       * larger array, or get and compareAndSet throw IndexOutOfBoundsException.
       */
      final static AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<LinkageCell>(54);

      LinkageCell(Object value, LinkageError error)
      {
         this.value = value;
         this.error = error;
      }

      /**
       * Publishes a cell only if the slot is still null, then returns whatever the slot holds, so
       * racing callers all end up with the first stored cell, success or failure, and later
       * results are dropped.
       */
      static LinkageCell keep(int index, Object value, LinkageError error)
      {
         cells.compareAndSet(index, null, new LinkageCell(value, error));
         return cells.get(index);
      }

      /**
       * Returns the value or throws the stored LinkageError; as an Error it needs no throws
       * clause.
       */
      Object get()
      {
         if (error != null)
         {
            throw error;
         }
         return value;
      }

      /**
       * Invokes the bootstrap handle with args, whose third entry must be the expected MethodType,
       * and checks that the result is a CallSite whose target has exactly that type.
       */
      @SuppressWarnings("all")
      static Object site(MethodHandle handle, Object... args)
      {
         Object site;

         try
         {
            // invokeWithArguments adapts the Object array to the handle's parameters, unboxing the
            // Integer arguments into the int parameters of a.
            site = handle.invokeWithArguments(args);
            if (!(site instanceof CallSite))
            {
               throw new ClassCastException();
            }

            MethodType target = ((CallSite) site).getTarget().type();

            // args[2] is the type the accessor asked for, noArgsType here; a mismatch would break
            // the invokeExact in the accessors, so it is rejected now.
            if (!target.equals(args[2]))
            {
               throw new WrongMethodTypeException();
            }

            return site;
         }
         catch (Error e)
         {
            // Errors, LinkageErrors included, pass through unchanged; the accessors cache only the
            // LinkageErrors.
            throw e;
         }
         catch (Throwable e)
         {
            // Any other failure, including the ClassCastException and WrongMethodTypeException
            // thrown above, is wrapped in BootstrapMethodError, which is a LinkageError and so
            // gets cached.
            throw new BootstrapMethodError(e);
         }
      }

      @SuppressWarnings("all")
      static Object constant(MethodHandle handle, Object... args)
      {
         Object constant;

         try
         {
            if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class)
            {
               throw new BootstrapMethodError();
            }

            constant = handle.invokeWithArguments(args);
            return MethodHandles.identity((Class<?>) args[2]).invoke(constant);
         }
         catch (Error e)
         {
            throw e;
         }
         catch (Throwable e)
         {
            throw new BootstrapMethodError(e);
         }
      }

      @SuppressWarnings("all")
      static LinkageError failure(ReflectiveOperationException e)
      {
         // A cause that is already a LinkageError is returned as it is. Otherwise
         // IllegalAccessException, NoSuchMethodException and NoSuchFieldException map to their
         // Error counterparts, and anything else becomes IncompatibleClassChangeError.
         if (e.getCause() instanceof LinkageError)
         {
            return (LinkageError) e.getCause();
         }

         LinkageError error = new IncompatibleClassChangeError(e.getMessage());

         if (e instanceof IllegalAccessException)
            error = new IllegalAccessError(e.getMessage());
         if (e instanceof NoSuchMethodException)
            error = new NoSuchMethodError(e.getMessage());
         if (e instanceof NoSuchFieldException)
            error = new NoSuchFieldError(e.getMessage());

         // The new error's cause is the original's cause if it has one, else the exception itself,
         // so the details of the lookup failure stay reachable.
         error.initCause(e.getCause() == null ? e : e.getCause());
         return error;
      }

      @SuppressWarnings("all")
      static <T extends Throwable> RuntimeException pass(Throwable t) throws T
      {
         // Rethrows t without wrapping: T is inferred as RuntimeException at each call and the
         // cast is erased, so checked Throwables escape undeclared. It never returns; callers
         // write throw pass(e) only so the compiler treats the path as ended.
         throw (T) t;
      }
   }

}
