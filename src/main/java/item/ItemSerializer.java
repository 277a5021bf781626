/*
 * Turns a Bukkit ItemStack into a Base64 string by writing it through a BukkitObjectOutputStream,
 * and rebuilds it by reading the decoded bytes back through a BukkitObjectInputStream. Null or air
 * stacks map to the empty string, and null or blank text maps back to null. The two failure
 * messages are built on first use: bootstrap method "a" decodes a stored string into a constant
 * call site. Each result, or the LinkageError raised while building it, is cached in a shared
 * three-slot atomic array, so every later call reuses the same message or rethrows the same error.
 */
package item;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Bukkit 물건(아이템) 직렬화 담당.
 *
 * <p>Bukkit의 아이템스택 기록기로 물건을 쓰고, 결과를 Base64 문자열로
 * 돌려준다. 그 문자열을 다시 물건으로 되살리는 일도 맡는다. 비어 있거나
 * 공기 칸은 빈 문자열로 통한다.</p>
 */
public final class ItemSerializer {

    private ItemSerializer() {
    }

    /**
     * 물건을 글자 묶음으로 만든다(Base64).
     *
     * <p>아이템스택 기록기로 물건을 쓰고, 그 이진 내용을 Base64로
     * 변환해 돌려준다. 비어 있거나 공기 칸은 빈 값을 준다.</p>
     *
     * @param stack 직렬화할 물건
     * @return Base64로 직렬화된 내용
     * @throws IllegalStateException 쓰기에 실패하면
     */
    public static String serialize(ItemStack stack) {
        // An empty item gives "", and deserialize turns "" back into null, not an air stack.
        if (stack == null || stack.getType().isAir()) return "";
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             BukkitObjectOutputStream boos = new BukkitObjectOutputStream(bos)) {
            boos.writeObject(stack);
            // Flushes buffered object data into bos so that toByteArray holds the whole record.
            boos.flush();
            return Base64.getEncoder().encodeToString(bos.toByteArray());
        } catch (IOException e) {
            // If building the message fails, that error is thrown instead of this
            // IllegalStateException.
            throw new IllegalStateException(serializeFailureMessage(), e);
        }
    }

    /**
     * 글자 묶음을 물건으로 되살린다(Base64).
     *
     * <p>{@code serialize}와 짝을 이루어 Base64 글자를 이진 내용으로 풀고,
     * 아이템스택 판독기에 넣어 물건을 복원한다. 빈 값이면 null을 준다.</p>
     *
     * @param data Base64로 직렬화된 아이템
     * @return 복원된 ItemStack (값이 비었거나 읽은 것이 ItemStack이 아니면 null)
     * @throws IllegalStateException 읽기에 실패하면
     */
    public static ItemStack deserialize(String data) {
        // Whitespace-only text also counts as empty.
        if (data == null || data.isBlank()) return null;
        // Invalid Base64 makes decode throw IllegalArgumentException, which these catch clauses do
        // not wrap.
        try (ByteArrayInputStream bis = new ByteArrayInputStream(Base64.getDecoder().decode(data));
             BukkitObjectInputStream bois = new BukkitObjectInputStream(bis)) {
            Object o = bois.readObject();
            // Any object that is not an ItemStack gives null instead of an exception.
            return (o instanceof ItemStack is) ? is : null;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(deserializeFailureMessage(), e);
        }
    }
    /**
     * Binary + binds tighter than ^, so the sum 55749 is XORed with the constant and the class
     * name hash; renaming or moving the class changes every decoded string.
     */
    private static int key = 29551 + 26198 ^ 0xffb547c5 ^ ItemSerializer.class.getName().hashCode();
    private static int startTime = (int)System.nanoTime();

    /**
     * 부트스트랩: 인코딩된 문자열을 풀어 그 값을 돌려주는 고정 호출 지점을 만든다.
     * 이름 "a"로 조회되므로 이름을 바꾸지 않는다.
     */
    private static CallSite a(MethodHandles.Lookup caller,
                              String name,
                              MethodType type,
                              String combined,
                              int k1, int k2, int k3) {

        char[] chars = combined.toCharArray();
        int len = chars.length;
        // For the serialize message, len 35 and k3 29 give salt 1015.
        int salt = len * k3;
        for (int i = 0; i < len; i++) {
            // Compound ^= keeps only the low 16 bits of the int mask when storing back into the
            // char.
            chars[i] ^= key ^ (i * k1) ^ (i >> k2) ^ salt;
        }
        String resolved = new String(chars);
        // The target has type ()String, which matches the type that createCallSite checks.
        return new ConstantCallSite(MethodHandles.constant(String.class, resolved));
    }

    private static String serializeFailureMessage() {
// Slot 0 holds the serialize failure message.
LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                // The arguments after the handle line up with a's parameters: caller, name, type,
                // combined, k1, k2, k3.
                cell = LinkageCell.keep(0, LinkageCell.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", textType(),
                    "\u3e4c\u3e6a\u3e2c\u3e64\u3e7b\u3e01\u3e58\u3e46\u3e5e\u3e52\u3e64\u3e3c\u3e33\u3e2b\u3e09\u3e0a\u3e1e\u3e1c\u3e06\u3ee6\u3efc\u3eb1\u3efd\u3ecf\u3e8a\u3ee4\u3ec0\u3eda\u3eab\u3e9a\u3ea4\u3eba\u3e81\u3e8e\u3ec2",
                    7, 6, 29), null);
            } catch (LinkageError e) {
                // The error is cached, so later calls rethrow it without retrying.
                cell = LinkageCell.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the call's exact type ()String, which the String cast supplies.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // invokeExact declares Throwable; rethrow lets it pass unchanged without being
            // declared here.
            throw LinkageCell.<RuntimeException>rethrow(t);
        }
    }

    private static MethodHandle bootstrapHandle() {
// Slot 1 holds the shared handle to bootstrap method a.
LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(ItemSerializer.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // A failed lookup is turned into a matching LinkageError before it is cached.
                cell = LinkageCell.keep(1, null, LinkageCell.toLinkageError(e));
            } catch (LinkageError e) {
                cell = LinkageCell.keep(1, null, e);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType bootstrapType() {
        // This order must match a's parameters exactly; otherwise findStatic fails with
        // NoSuchMethodError.
        Class<?>[] ptypes = new Class<?>[]{ MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
        return MethodType.methodType(CallSite.class, ptypes);
    }

    private static MethodType textType() {
        return MethodType.methodType(String.class);
    }

    private static String deserializeFailureMessage() {
// Slot 2 holds the deserialize failure message.
LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(2, LinkageCell.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", textType(),
                    "\u3d02\u3d20\u3d6a\u3d36\u3d25\u3d63\u3d2e\u3d2c\u3d30\u3d38\u3d72\u3d09\u3d0d\u3d18\u3d03\u3d13\u3d14\u3d1f\u3d17\u3d1d\u3d0b\u3d13\u3d7d\u3d28\u3d60\u3d6a\u3d23\u3d55\u3d6d\u3d7f\u3d7a\u3d43\u3d5a\u3d4c\u3d4b\u3d4c\u3d0c",
                    3, 4, 5), null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.<RuntimeException>rethrow(t);
        }
    }

    private static final class LinkageCell {
        /**
         * Index 0 is the serialize message, 1 is the bootstrap handle, and 2 is the deserialize
         * message.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) { this.value = value; this.error = error; }

        static LinkageCell keep(int i, Object value, LinkageError error) {
            // Only the first store wins; a thread that loses the race gets the winner's cell from
            // the get call.
            cells.compareAndSet(i, null, new LinkageCell(value, error));
            return cells.get(i);
        }

        Object get() {
            // A cell built from a failure throws its stored error on every read.
            if (error != null) throw error;
            return value;
        }

        static Object createCallSite(MethodHandle bootstrap, Object... args) {
            try {
                Object cs = bootstrap.invokeWithArguments(args);
                if (!(cs instanceof CallSite)) throw new ClassCastException();
                // args[2] is the MethodType that was requested; a target with any other type is
                // rejected.
                if (!((CallSite) cs).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return cs;
            } catch (Error e) {
                // Errors pass through unchanged, while any other Throwable is wrapped in
                // BootstrapMethodError.
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object createConstant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError toLinkageError(ReflectiveOperationException e) {
            // A LinkageError cause is returned as it is; otherwise the exception type chooses the
            // error subclass.
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) error = new NoSuchFieldError(e.getMessage());
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
