/*
 * Stores region templates as one file each in a directory supplied by the claim service, and
 * copies a file into a timestamped backup folder under the plugin's data folder before it is
 * overwritten or removed. A name is normalized into a file name. load rebuilds a template from the
 * service's settings and then overlays values read from the YAML file. save and delete back up
 * first, then write or remove, then update a notice file when the reserved name is involved. Each
 * fixed string (keys, file names, messages, patterns) comes from a private static accessor that
 * decodes an XOR-masked constant once through a bootstrap method. The resulting call site is
 * cached in a shared 30-slot atomic array, so later calls reuse it and a failed decode is rethrown
 * on every call.
 */
package backup;

import plugin.region.RegionTemplate;

import config.text.SettingsDumper;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

/**
 * Instance state is only the four final fields set in the constructor; the decoded strings and the
 * timestamp formatter are static and shared by all instances.
 */
public final class ConfigFileStore {

	// Seed for decoding the string constants below; must be set before the formatter is built.
	private static int key = 3687 + 22765 ^ 0xd6c62019 ^ 262113491;

	/**
	 * Built during class initialization from slot 0 of the string cache, so any failure to decode
	 * the pattern surfaces when the class is first initialized.
	 */
	private static final DateTimeFormatter timestampFormatter = DateTimeFormatter.ofPattern(timestampPattern());
	
	/**
	 * Used for its data folder, which holds the backup folder, and for its logger, which reports
	 * notice-file failures.
	 */
	private final JavaPlugin plugin;
	/**
	 * Supplies the directory that holds the template files and the settings that load starts from.
	 */
	private final ClaimItemService directoryProvider;
    /**
     * Produces the full text written for a template in save.
     */
    private final SettingsDumper settingsWriter;
	/**
	 * Resolved once here; the folder itself is created lazily by ensureDirectory in save and
	 * delete.
	 */
	private final File backupFolder;
	
	/**
	 * Constructing the first instance initializes the class, so a decode failure for the timestamp
	 * pattern is raised from this call.
	 */
	public ConfigFileStore(JavaPlugin plugin, ClaimItemService directoryProvider, SettingsDumper writer) {
        this.plugin = plugin;
        this.directoryProvider = directoryProvider;
        this.settingsWriter = writer;
        // The folder name is resolved relative to the data folder, so the backups sit beside, not
        // inside, the template directory unless the two paths coincide.
        this.backupFolder = new File(plugin.getDataFolder(), backupFolderName());
    }
	
	/**
	 * Different raw names can map to one file: " My Zone " and "my zone" both normalize to
	 * "my_zone" before the regex step, so they share a path.
	 */
	public File fileFor(String name) {
		// Null or names that normalize to blank fall back to defaultName(), so fileFor never
		// receives an empty base name.
		String normalized = normalizeName(name);
		return new File(directoryProvider.getDirectory(), normalized + fileSuffix());
	}
	
	public boolean exists(String name) {
		// Reports only whether the file is on disk; it does not consult the settings that load
		// also requires.
		return fileFor(name).exists();
	}
	
	/**
	 * Returns null in two cases: the file is absent, or the service has no settings for the name.
	 * Either way no partial template is returned.
	 */
	public RegionTemplate load(String name) {
		File file = fileFor(name);
		if (!file.exists()) {
			return null;
		}
		
		// findSettings receives the name as given, while the file path uses the normalized form.
		ProtectionConfig settings = directoryProvider.findSettings(name).orElse(null);
		if (settings == null) {
			return null;
		}
		
		// Each YAML read below uses the field's current value as its default, so a key missing
		// from the file keeps the settings-derived value.
		RegionTemplate template = RegionTemplate.fromSettings(settings);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		template.autoRegister = cfg.getBoolean(autoRegisterKey(), template.autoRegister);
		// Negative stored counts are clamped: a file with -3 yields 0, while a missing key keeps
		// template.useCount unchanged.
		template.useCount = Math.max(0, cfg.getInt(useCountKey(), template.useCount));
		template.maxUseCount = Math.max(0, cfg.getInt(maxUseCountKey(), template.maxUseCount));
		template.locked = cfg.getBoolean(lockedKey(), template.locked);
		// Lists are copied by readStringList, so the template never shares a list instance with
		// the configuration or with its previous field value.
		template.members = readStringList(cfg, membersKey(), template.members);
		template.hidden = cfg.getBoolean(hiddenKey(), template.hidden);
		template.tag = cfg.getString(tagKey(), template.tag);
		template.pendingFlag = cfg.getBoolean(pendingFlagKey(), template.pendingFlag);
		template.extraCommands = readStringList(cfg, extraCommandsKey(), template.extraCommands);
		template.extraLines = readStringList(cfg, extraLinesKey(), template.extraLines);
		
		return template;
	}
	
	/**
	 * Order matters: directories exist, old files are copied to backups, the new text is written,
	 * and only then is a parent file removed, so a failed write never loses the parent's content.
	 */
	public void save(RegionTemplate template) throws IOException {
		ensureDirectory(directoryProvider.getDirectory());
		ensureDirectory(backupFolder);
		
		File targetFile = fileFor(template.getId());
		// The parent values are computed only when the template has a parent; otherwise parentFile
		// is null and the empty parent name is never checked.
		File parentFile = template.hasParent() ? fileFor(template.parentName) : null;
		String normalizedTargetName = normalizeName(template.getId());
		String normalizedParentName = template.hasParent() ? normalizeName(template.parentName) : "";
		
		// The same-file test keeps a template whose parent name normalizes to its own id from
		// being backed up as a parent and later deleted right after being written.
		if (parentFile != null && parentFile.exists() && !isSameFile(parentFile, targetFile)) {
			backupFile(parentFile, parentBackupReason());
		}
		if (targetFile.exists()) {
			// An existing target is copied before writeString replaces it, so the previous content
			// survives in the backup folder.
			backupFile(targetFile, overwriteReason());
		}
		
		// writeString with default options creates or truncates the file; if it throws, the
		// backups already exist and the parent file is still in place.
		Files.writeString(targetFile.toPath(), settingsWriter.describe(template), StandardCharsets.UTF_8);
		
		// Saving under the reserved name deletes the notice file, since a template with that name
		// now exists.
		if (isReservedName(normalizedTargetName)) {
			removeNotice();
		}
		
		// Rechecked after the write because the parent is removed only when it is a distinct file,
		// which turns a save under a new id into a move.
		if (parentFile != null && parentFile.exists() && !isSameFile(parentFile, targetFile)) {
			Files.deleteIfExists(parentFile.toPath());
			// When the removed parent had the reserved name, the notice is written because no file
			// under that name remains.
			if (isReservedName(normalizedParentName)) {
				writeNotice();
			}
		}
	}
	
	/**
	 * Returns false without touching the backup folder when there is no file; the template
	 * directory is not created here because an existing file implies it exists.
	 */
	public boolean delete(String name) throws IOException {
		File file = fileFor(name);
		if (!file.exists()) {
			return false;
		}
		
		ensureDirectory(backupFolder);
		// The backup is taken before deletion, so the content stays recoverable even when the
		// delete succeeds.
		backupFile(file, deleteReason());
		
		// deleteIfExists returns false if the file is already gone by this point, and then no
		// notice is written.
		boolean deleted = Files.deleteIfExists(file.toPath());
		if (deleted && isReservedName(normalizeName(name))) {
			writeNotice();
		}
		return deleted;
	}
	
	private void backupFile(File source, String reason) throws IOException {
		// The stamp uses the local clock and the decoded pattern; two backups of one file with the
		// same reason inside one formatted stamp map to the same name.
		String stamp = LocalDateTime.now().format(timestampFormatter);
		// Every occurrence of extension() in the source name is removed, not only a trailing one,
		// and the result is joined as base, separator, reason, separator, stamp, backup extension.
		File backupFile = new File(
			backupFolder,
			source.getName().replace(extension(), "") + reasonSeparator() + reason + timestampSeparator() + stamp + backupExtension()
		);
		// REPLACE_EXISTING lets a second backup with an identical name overwrite the first instead
		// of throwing.
		Files.copy(source.toPath(), backupFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
	
	private void ensureDirectory(File directory) throws IOException {
		// exists() is also true for a regular file, in which case nothing is created and no error
		// is raised here.
		if (directory.exists()) {
			return;
		}
		// mkdirs creates any missing parent directories; a false result is turned into an
		// IOException carrying the absolute path.
		if (!directory.mkdirs()) {
			throw new IOException(mkdirsError() + directory.getAbsolutePath());
		}
	}
	
	private boolean isSameFile(File left, File right) {
		try {
			// Canonical paths resolve symbolic links and "." or ".." segments, so two spellings of
			// one file compare equal.
			return left.getCanonicalFile().equals(right.getCanonicalFile());
		} catch (IOException ignored) {
			// If canonicalization fails, absolute paths are compared ignoring case as a fallback.
			return left.getAbsolutePath().equalsIgnoreCase(right.getAbsolutePath());
		}
	}
	
	private boolean isReservedName(String name) {
		// The argument is normalized again before the case-insensitive comparison; the decoded
		// reserved name itself is compared as it stands.
		return reservedName().equalsIgnoreCase(normalizeName(name));
	}
	
	private void writeNotice() {
		// The notice file lives in the template directory next to the template files.
		File noticeFile = new File(directoryProvider.getDirectory(), noticeFileName());
		try {
			// Recreates the directory in case it was removed, since writeString does not create
			// parent directories.
			ensureDirectory(directoryProvider.getDirectory());
			Files.writeString(noticeFile.toPath(), noticeText(), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			// Failures are logged rather than thrown, so a notice problem never fails the save or
			// delete that triggered it.
			plugin.getLogger().warning(writeNoticeWarning() + ex.getMessage());
		}
	}
	
	private void removeNotice() {
		// The file name comes from removeNoticeFileName(); deleteIfExists raises no error when the
		// file is absent.
		File noticeFile = new File(directoryProvider.getDirectory(), removeNoticeFileName());
		try {
			Files.deleteIfExists(noticeFile.toPath());
		} catch (IOException ex) {
			// As in writeNotice, an I/O failure only produces a warning.
			plugin.getLogger().warning(removeNoticeWarning() + ex.getMessage());
		}
	}
	
	private String normalizeName(String name) {
		// Root locale keeps lower-casing independent of the server's default locale.
		String normalized = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
		// Spaces become underscores first, so they survive the regex removal that follows.
		normalized = normalized.replace(' ', '_').replaceAll(invalidNameRegex(), "");
		// A name that is null, all spaces or made entirely of removed characters becomes
		// defaultName(), which is returned without further normalization.
		return normalized.isBlank() ? defaultName() : normalized;
	}
	
	private List<String> readStringList(YamlConfiguration cfg, String path, List<String> fallback) {
		// An absent key yields a copy of the fallback, or a fresh empty list when the fallback is
		// null, so the caller always gets a non-null mutable list.
		if (!cfg.contains(path)) {
			return fallback == null ? new ArrayList<String>() : new ArrayList<String>(fallback);
		}
		// A present key always wins, even when its list is empty, and the result is copied into a
		// new ArrayList.
		return new ArrayList<String>(cfg.getStringList(path));
	}

	// Decodes an encoded string constant into a constant call site; looked up by name below.
	private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String salt, int a, int b, int c) {
		// Works on a copy of the salt's characters; the salt string itself is left unchanged.
		char[] chars = salt.toCharArray();
		int size = chars.length;
		// placed depends only on length and c: reasonSeparator passes a 1-char salt with c 22, so
		// placed is 22.
		int placed = size * c;
		for (int i = 0; i < size; i++) {
			// Precedence is multiply, then shift, then XOR, so the mask is key ^ (i*a) ^ (i>>b) ^
			// placed. For fileSuffix (a 9, b 1, size 4, c 4) at i 2 that is key ^ 18 ^ 1 ^ 16.
			chars[i] ^= key ^ i * a ^ i >> b ^ placed;
		}
		String decoded = new String(chars);
		// The call site always returns the decoded string and takes no arguments, matching the
		// ()String type the caller checks.
		return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
	}

	private static MethodHandle bootstrapHandle() {
		// Slot 1 holds the bootstrap handle; the string accessors use slot 0 and slots 2 to 29.
		CallSiteCell cell = CallSiteCell.cells.get(1);
		if (cell == null) {
			try {
				// findStatic needs the exact signature from bootstrapType(), otherwise the lookup
				// fails and the error is cached instead.
				cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(ConfigFileStore.class, "a", bootstrapType()), null);
			} catch (ReflectiveOperationException ex) {
				// Reflective failures are converted to an equivalent LinkageError so that they can
				// be stored in the cell and rethrown.
				cell = CallSiteCell.keep(1, null, CallSiteCell.failure(ex));
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(1, null, ex);
			}
		}
		// cell.get() rethrows a stored error, so a failed lookup makes every later decode fail the
		// same way.
		return (MethodHandle) cell.get();
	}

	private static MethodType bootstrapType() {
		// Mirrors the parameter list of a: lookup, name, requested type, salt and the three int
		// parameters, returning a CallSite.
		Class<?>[] types = new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
		return MethodType.methodType(CallSite.class, types);
	}

	private static MethodType noArgStringType() {
		Class<?>[] types = new Class<?>[0];
		// The type every decoded call site must have; site() rejects a target of any other type.
		return MethodType.methodType(String.class, types);
	}

	private static String timestampPattern() {
		// Each accessor follows one pattern: decode on the first call, cache the CallSite in its
		// own slot, then invoke it on every call.
		CallSiteCell cell = CallSiteCell.cells.get(0);
		if (cell == null) {
			try {
				// The arguments after the handle are passed to a in order; "_" is the call-site
				// name and is not used by the decoder.
				cell = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u026c\u0262\u0270\u0246\u0260\u021e\u0225\u0213\u0248\u0223\u02d1\u02e2\u02d0\u02d0\u02a2", 14, 4, 8), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(0, null, ex);
			}
		}
		try {
			// invokeExact requires the call shape to be exactly ()String, which the String cast
			// and the empty argument list give it.
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			// pass rethrows the original throwable unchanged, including a cached LinkageError from
			// cell.get().
			throw CallSiteCell.pass(ex);
		}
	}

	private static String backupFolderName() {
		CallSiteCell cell = CallSiteCell.cells.get(2);
		if (cell == null) {
			try {
				// Slot 2; the result is used once per instance as a child name under the plugin's
				// data folder.
				cell = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02b9\u02b6\u02a0\u0294\u029e\u0297\u02e0\u02a0\u02d9\u02db\u02cc\u023c\u0220\u0234", 12, 4, 13), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(2, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String fileSuffix() {
		CallSiteCell cell = CallSiteCell.cells.get(3);
		if (cell == null) {
			try {
				// Slot 3; appended by fileFor after normalization, so it is not subject to the
				// invalid-character regex.
				cell = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0253\u020d\u0203\u020b", 9, 1, 4), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(3, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String autoRegisterKey() {
		CallSiteCell cell = CallSiteCell.cells.get(4);
		if (cell == null) {
			try {
				// Slots 4 to 13 give the YAML paths read by load; a path that is absent from the
				// file keeps the settings value.
				cell = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02ce\u02d4\u02d0\u02ce\u0297\u02ce\u02d2\u02ca\u0298\u02dd\u02c3\u02d3\u02dc", 1, 5, 16), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(4, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String useCountKey() {
		CallSiteCell cell = CallSiteCell.cells.get(5);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02eb\u02e2\u02f2\u02ca\u02c3\u02c8\u02e1\u02be\u0286\u0293\u02d2\u026e\u0272\u0276\u024d\u0256\u0235\u0238", 12, 5, 13), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(5, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String maxUseCountKey() {
		CallSiteCell cell = CallSiteCell.cells.get(6);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0311\u0316\u0315\u0313\u0303\u0306\u035c\u031d\u0308\u0313\u0341\u0306\u030c\u030c\u0303\u0317", 2, 1, 17), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(6, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String lockedKey() {
		CallSiteCell cell = CallSiteCell.cells.get(7);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02b5\u02bf\u02ab\u0295\u028e\u02ee\u02f2\u02eb\u029a\u02cc\u0230\u0232\u0222\u0219\u020f\u027b", 13, 3, 11), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(7, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String membersKey() {
		CallSiteCell cell = CallSiteCell.cells.get(8);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(8, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0251\u025e\u0245\u024e\u027e\u0263\u0268\u026c\u0257\u021d\u0200\u020f\u023c\u0222", 8, 4, 6), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(8, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String hiddenKey() {
		CallSiteCell cell = CallSiteCell.cells.get(9);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(9, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02d1\u02c9\u02c1\u02ce\u02ec\u02ef\u02fb\u02fb\u029a\u02de\u029e\u02ac\u02ac\u02b6\u02b3\u0243\u0255", 9, 5, 12), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(9, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String tagKey() {
		CallSiteCell cell = CallSiteCell.cells.get(10);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(10, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0291\u0287\u029d\u0280\u0294\u02a1\u02a7\u02b5\u02aa\u02f0\u02d3\u02d5\u02c5\u02df", 7, 6, 10), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(10, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String pendingFlagKey() {
		CallSiteCell cell = CallSiteCell.cells.get(11);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(11, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02f7\u02f6\u02f0\u02f1\u02f9\u02ec\u02ed\u02b2\u02e7\u02ee\u02e7\u02e6\u02e6\u02ed\u02ea", 2, 4, 17), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(11, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String extraCommandsKey() {
		CallSiteCell cell = CallSiteCell.cells.get(12);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(12, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0278\u027a\u0279\u027b\u027a\u026c\u0268\u0234\u027a\u027a\u023a\u0273\u027f\u0264\u0276\u0260", 1, 4, 7), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(12, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String extraLinesKey() {
		CallSiteCell cell = CallSiteCell.cells.get(13);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(13, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0348\u0345\u0357\u0362\u0376\u031f\u030a\u0361\u0333\u033c\u038d\u03da\u03e1\u03fb\u039e\u039b", 14, 3, 20), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(13, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String parentBackupReason() {
		CallSiteCell cell = CallSiteCell.cells.get(14);
		if (cell == null) {
			try {
				// Slots 14 to 16 give the reason part of backup file names, telling apart parent,
				// overwrite and delete copies.
				cell = CallSiteCell.keep(14, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02ab\u02b4\u02a7\u02a0\u0294\u0294", 8, 6, 30), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(14, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String overwriteReason() {
		CallSiteCell cell = CallSiteCell.cells.get(15);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(15, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u026e\u0277\u027d\u0259", 11, 3, 28), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(15, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String deleteReason() {
		CallSiteCell cell = CallSiteCell.cells.get(16);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(16, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0205\u020e\u0219\u021a\u023d\u0236", 10, 3, 2), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(16, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String extension() {
		CallSiteCell cell = CallSiteCell.cells.get(17);
		if (cell == null) {
			try {
				// Removed from the source file name with String.replace, so it is treated as
				// literal text, not a pattern.
				cell = CallSiteCell.keep(17, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0233\u0260\u0278\u027d", 4, 3, 28), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(17, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String backupExtension() {
		CallSiteCell cell = CallSiteCell.cells.get(18);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(18, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u020b\u0256\u025c\u0257", 10, 5, 18), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(18, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String timestampSeparator() {
		CallSiteCell cell = CallSiteCell.cells.get(19);
		if (cell == null) {
			try {
				// One-character salt, so only i 0 is masked, with key ^ placed where placed equals
				// c, here 21.
				cell = CallSiteCell.keep(19, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0255", 4, 3, 21), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(19, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String reasonSeparator() {
		CallSiteCell cell = CallSiteCell.cells.get(20);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(20, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0256", 13, 1, 22), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(20, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String mkdirsError() {
		CallSiteCell cell = CallSiteCell.cells.get(21);
		if (cell == null) {
			try {
				// Prefixed to the absolute path of the directory that could not be created.
				cell = CallSiteCell.keep(21, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02af\u0288\u02cd\u0280\u029c\u02df\u02b5\u02be\u02b4\u02b9\u02fc\u02c1\u02da\u02cb\u02d5\u02c8\u02a3\u02e9\u02ee\u02b1\u02f8\u02fc\u0215\u0219\u0217\u0200\u021f\u0260", 6, 3, 5), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(21, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String reservedName() {
		CallSiteCell cell = CallSiteCell.cells.get(22);
		if (cell == null) {
			try {
				// Compared case-insensitively against normalized names in isReservedName.
				cell = CallSiteCell.keep(22, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02f3\u02ff\u02e6\u02d3\u02d3\u02c9\u028d\u02eb\u02ff", 11, 2, 28), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(22, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String noticeFileName() {
		CallSiteCell cell = CallSiteCell.cells.get(23);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(23, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0339\u037d\u0363\u036f\u0356\u0352\u034a\u0373\u0365\u036f\u036c\u032e\u0314\u0315\u0305\u031c\u03fa\u03f3", 8, 1, 21), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(23, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String noticeText() {
		CallSiteCell cell = CallSiteCell.cells.get(24);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(24, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u0329\u0324\u0339\u030c\u0309\u0314\u0361\u0334\u034f\u0358\u0318\u03aa\u03af\u03b4\u0384\u038d\u03e3\u03f2", 12, 4, 16), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(24, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String writeNoticeWarning() {
		CallSiteCell cell = CallSiteCell.cells.get(25);
		if (cell == null) {
			try {
				// Prefixed to the exception message when writing the notice fails.
				cell = CallSiteCell.keep(25, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u027b\u025c\u0218\u0255\u024a\u0209\u0262\u0269\u0265\u0268\u022c\u021f\u021a\u020f\u0205\u0209\u022f\u027b\u0232\u022b\u0226\u0222\u02d5\u02da\u02f6\u0299\u0290\u02ba\u02f0\u02fa\u02e3\u02ef\u02c5\u0286\u0284\u029f\u0292\u0290\u02ac\u02ad\u02b5\u02b8\u02e6\u0302", 6, 1, 2), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(25, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String removeNoticeFileName() {
		CallSiteCell cell = CallSiteCell.cells.get(26);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(26, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u032b\u0364\u0366\u036d\u036a\u0365\u0379\u034f\u032b\u032a\u0335\u0340\u0344\u034e\u034a\u035c\u0350\u0352", 3, 5, 20), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(26, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String removeNoticeWarning() {
		CallSiteCell cell = CallSiteCell.cells.get(27);
		if (cell == null) {
			try {
				cell = CallSiteCell.keep(27, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u00de\u00f1\u00ac\u00c9\u00cd\u00f6\u00b4\u0087\u0084\u0081<fQK$+\u0011\fL\u01ff\u01e4\u0196\u01c9\u01b3\u01b2\u01ad\u019d\u018e\u0177\u0174\u0114\u0146\u0135\u017e\u012e\u011f\u0109\u02f5\u02eb\u02dc\u02ff\u0298\u02e8\u02f0\u02d8", 14, 6, 17), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(27, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String invalidNameRegex() {
		CallSiteCell cell = CallSiteCell.cells.get(28);
		if (cell == null) {
			try {
				// Passed to replaceAll, so it is interpreted as a regular expression over the
				// already lower-cased name.
				cell = CallSiteCell.keep(28, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u033e\u0335\u0318\u0362\u0327\u0313\u031c\u033e\u034a\u0336\u03b4", 14, 6, 24), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(28, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static String defaultName() {
		CallSiteCell cell = CallSiteCell.cells.get(29);
		if (cell == null) {
			try {
				// Slot 29; used whenever normalization leaves nothing, including for a null name.
				cell = CallSiteCell.keep(29, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u02d1\u02dd\u02c6\u02f5\u02d3\u02ee\u02fa\u02fa\u02e3\u02e2\u028c\u029a\u0285\u028b", 7, 3, 15), null);
			} catch (LinkageError ex) {
				cell = CallSiteCell.keep(29, null, ex);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact();
		} catch (Throwable ex) {
			throw CallSiteCell.pass(ex);
		}
	}

	private static final class CallSiteCell {
		/**
		 * Thirty slots cover indices 0 to 29; a null slot means that entry has not been resolved
		 * yet.
		 */
		static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(30);

		final Object value;
		/**
		 * Exactly one of value and error is meaningful: keep is called either with a result and
		 * null, or with null and an error.
		 */
		final LinkageError error;

		CallSiteCell(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static CallSiteCell keep(int index, Object value, LinkageError error) {
			// compareAndSet lets only the first writer for a slot win; a thread that loses the
			// race returns the stored cell and drops its own.
			cells.compareAndSet(index, null, new CallSiteCell(value, error));
			return cells.get(index);
		}

		Object get() {
			// A cached failure is thrown on every access, so one bad decode is never retried.
			if (error != null) {
				throw error;
			}
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... values) {
			try {
				// values[2] is the requested MethodType, which is the third argument handed to the
				// bootstrap method.
				Object result = bootstrap.invokeWithArguments(values);
				if (!(result instanceof CallSite)) {
					throw new ClassCastException();
				}
				// Ensures the call site's target has the requested ()String type, so the later
				// invokeExact cannot see a mismatched target.
				if (!((CallSite) result).getTarget().type().equals(values[2])) {
					throw new WrongMethodTypeException();
				}
				return result;
			} catch (Error ex) {
				// Errors, including LinkageErrors from the checks above, pass through unchanged;
				// other throwables are wrapped in BootstrapMethodError.
				throw ex;
			} catch (Throwable ex) {
				throw new BootstrapMethodError(ex);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... values) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) values[2]).invoke(bootstrap.invokeWithArguments(values));
			} catch (Error ex) {
				throw ex;
			} catch (Throwable ex) {
				throw new BootstrapMethodError(ex);
			}
		}

		static LinkageError failure(ReflectiveOperationException ex) {
			// A reflective exception already caused by a LinkageError yields that cause directly.
			if (ex.getCause() instanceof LinkageError) {
				return (LinkageError) ex.getCause();
			}
			// Maps access, missing method and missing field failures to their matching
			// LinkageError and uses IncompatibleClassChangeError for all other cases.
			LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
			if (ex instanceof IllegalAccessException) {
				error = new IllegalAccessError(ex.getMessage());
			}
			if (ex instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(ex.getMessage());
			}
			if (ex instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(ex.getMessage());
			}
			// The cause is the reflective exception's own cause when present, otherwise the
			// exception itself.
			error.initCause(ex.getCause() == null ? ex : ex.getCause());
			return error;
		}

		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
			// The unchecked cast to T is erased, so a checked throwable escapes without a throws
			// clause; the RuntimeException return type only lets callers write throw pass(ex), and
			// the method never returns.
			throw (T) throwable;
		}
	}

}
