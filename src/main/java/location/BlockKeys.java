package location;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * 블록 위치를 텍스트 키로 만드는 작은 유틸리티.
 *
 * <p>월드 이름과 블록 좌표를 구분자 사이에 이어 붙여 한 줄 키로 만든다.
 * 같은 위치는 항상 같은 키가 나온다.</p>
 */
public final class BlockKeys {

    private BlockKeys() {
    }

    /**
     * 위치의 블록 좌표로 키를 만든다.
     *
     * <p>소수점이 포함된 좌표는 블록 좌표(getBlockX/Y/Z)로 바꾼 뒤
     * Block 버전과 같은 형식을 쓴다. 월드가 없으면 월드 자리는 빈 문자열이 된다.</p>
     *
     * @param loc 좌표 정보
     * @return 블록 위치 키
     */
    public static String keyOf(Location loc) {
        // A Location may have no world, unlike a Block, so a null world becomes the empty world
        // name rather than a NullPointerException.
        World w = loc.getWorld();
        // getBlockX and similar floor the coordinates, so x = -0.5 gives block -1, matching the
        // Block overload for the same block.
        return format(w == null ? "" : w.getName(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
    }

    /**
     * 블록의 월드와 좌표로 키를 만든다.
     *
     * @param block 좌표 정보
     * @return 블록 위치 키
     */
    public static String keyOf(Block block) {
        return format(block.getWorld().getName(), block.getX(), block.getY(), block.getZ());
    }

    /**
     * 월드 이름과 블록 좌표를 구분자 사이에 차례로 이어 붙인다.
     *
     * @param worldName 월드 이름
     * @param x         블록 X
     * @param y         블록 Y
     * @param z         블록 Z
     * @return 조립된 키 문자열
     */
    public static String format(String worldName, int x, int y, int z) {
        // The three separators are resolved once and cached per slot, so the format stays
        // identical for every call and keys from both overloads compare equal.
        return worldName + worldSeparator() + x + separatorBeforeY() + y + separatorBeforeZ() + z;
    }

    /**
     * 두 좌표를 long 하나로 묶는다.
     *
     * <p>chunkX는 상위 32비트, chunkZ는 하위 32비트에 그대로 담긴다.</p>
     *
     * @param chunkX 청크 X 좌표
     * @param chunkZ 청크 Z 좌표
     * @return 두 좌표를 묶은 정수 키
     */
    public static long packChunk(int chunkX, int chunkZ) {
        // Masking chunkZ to its low 32 bits stops sign extension; without it a negative Z such as
        // -1 would set every upper bit and erase chunkX. For (1, -1) the result is
        // 0x00000001_FFFFFFFF.
        return ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
    }

    /**
     * 두 Location이 같은 월드의 같은 블록 정수좌표를 가리키는지 비교한다.
     *
     * <p>회전과 소수 좌표는 비교하지 않는다. 한쪽이라도 null이거나 월드가
     * 없으면 "같다"고 판정하지 않는다.</p>
     *
     * @param a 비교할 위치 A
     * @param b 비교할 위치 B
     * @return 같은 월드의 같은 블록 정수좌표면 true
     */
    public static boolean sameBlock(Location a, Location b) {
        // Two locations without a world are never treated as the same block, even when their
        // coordinates match.
        if (a == null || b == null || a.getWorld() == null || b.getWorld() == null) return false;
        // World.equals decides world identity, so same-named worlds are only equal if the World
        // objects compare equal.
        return a.getWorld().equals(b.getWorld())
                && a.getBlockX() == b.getBlockX()
                && a.getBlockY() == b.getBlockY()
                && a.getBlockZ() == b.getBlockZ();
    }
    /**
     * Precedence gives (21592 + 91) ^ 0x1480159d ^ hash; the class name hash feeds in, so
     * relocating the class changes the resolved separators.
     */
    private static int key = 21592 + 91 ^ 0x1480159d ^ BlockKeys.class.getName().hashCode();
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

        // Each char is XORed with a mask from key, index, length and the call's three ints; the
        // same inputs reverse the operation.
        char[] chars = combined.toCharArray();
        int len = chars.length;
        int salt = len * k3;
        for (int i = 0; i < len; i++) {
            chars[i] ^= key ^ (i * k1) ^ (i >> k2) ^ salt;
        }
        String resolved = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, resolved));
    }

    private static String separatorBeforeZ() {
LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                // Slot 0 caches the separator before Z; a failed link is stored too and rethrown
                // on every later call.
                cell = LinkageCell.keep(0, LinkageCell.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u5953", 13, 2, 18), null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(0, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.<RuntimeException>rethrow(t);
        }
    }

    private static MethodHandle bootstrapHandle() {
LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                // Found by the exact name "a" and seven-parameter type; altering either makes
                // every separator lookup fail with a cached NoSuchMethodError.
                cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(BlockKeys.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cell = LinkageCell.keep(1, null, LinkageCell.toLinkageError(e));
            } catch (LinkageError e) {
                cell = LinkageCell.keep(1, null, e);
            }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] ptypes = new Class<?>[]{ MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
        return MethodType.methodType(CallSite.class, ptypes);
    }

    private static MethodType textType() {
        return MethodType.methodType(String.class);
    }

    private static String separatorBeforeY() {
LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(2, LinkageCell.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u595d", 4, 3, 28), null);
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

    private static String worldSeparator() {
LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null) {
            try {
                cell = LinkageCell.keep(3, LinkageCell.createCallSite(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u5957", 6, 2, 22), null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(3, null, e);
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
         * Four slots: 0, 2 and 3 hold the Z, Y and world separators, 1 the bootstrap handle;
         * indexes must stay distinct.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) { this.value = value; this.error = error; }

        static LinkageCell keep(int i, Object value, LinkageError error) {
            // Only the first stored cell is kept, so racing initialisers all use the same value.
            cells.compareAndSet(i, null, new LinkageCell(value, error));
            return cells.get(i);
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        static Object createCallSite(MethodHandle bootstrap, Object... args) {
            try {
                Object cs = bootstrap.invokeWithArguments(args);
                if (!(cs instanceof CallSite)) throw new ClassCastException();
                // Rejecting a target whose type differs from the requested one keeps the later
                // invokeExact cast to String valid.
                if (!((CallSite) cs).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return cs;
            } catch (Error e) {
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
            // Erasure makes this throw the original Throwable unchanged while the call site
            // compiles as throwing a RuntimeException.
            throw (T) t;
        }
    }
}
