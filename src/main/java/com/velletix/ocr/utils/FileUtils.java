/*
 * Static helpers for an Android OCR app: resource lookup by name, reading recognition model files
 * from assets and checking that they exist and are non-empty, byte/stream/string conversion
 * through ISO-8859-1, creating, deleting, sizing and renaming files, and saving objects with Java
 * serialization under the app's files or cache directory. The app folder layout is shared state
 * held in static fields. init must run before any directory getter, because the getters return
 * null until then. Within init, setHomeDir runs first because every subfolder path is built from
 * getHomeDir. checkDir calls init and then creates the subfolders on disk.
 */
package com.velletix.ocr.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.velletix.ocr.agrement.agrementutils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.text.DecimalFormat;

/**
 * @描述: 简单的文件读取工具类.
 */
public class FileUtils {

	/**
	 * Asset names at the root of the assets folder. A bank card scan needs both the model and its
	 * parameter file, while an ID card scan needs only one file.
	 */
	public static final String MODEL_IDCARD_FILE_NAME = "velletix_model_idcard.bin";
	public static final String MODEL_BANKCARD_FILE_NAME = "velletix_model_bankcard.bin";
	public static final String MODEL_BANKCARD_PARAM_FILE_NAME = "velletix_model_param_bankcard.bin";

	/**
	 * URL分割符.
	 */
	private static final String URL_DIVISION = "://";

	/**
	 * 资源类型-id.
	 */
	private static final String RESOURE_DEFTYPE_ID = "id";

	/**
	 * 资源类型-layout.
	 */
	private static final String RESOURE_DEFTYPE_LAYOUT = "layout";

	/**
	 * 资源类型-drawable.
	 */
	private static final String RESOURE_DEFTYPE_DRAWABLE = "drawable";

	/**
	 * 资源类型-raw.
	 */
	private static final String RESOURE_DEFTYPE_RAW = "raw";

	/**
	 * buffer缓存区大小. 读取单位.
	 */
	private static final int BUFFER_SIZE = 4096;

	/**
	 * ISO-8859-1编码.
	 */
	private static final String CHARSETNAME_ISO_8859 = "ISO-8859-1";

	/**
	 * 缓存路径.
	 */
	private static final String FILE_NAME_CACHE = "cache";

	/**
	 * 应用主目录.
	 */
	private static final String CACHE_FILE_NAME = "VelleTix"; // 缓存路径文件夹名称

	/**
	 * 临时文件夹
	 */
	private static final String FILE_NAME_TMP = "tmp";

	/**
	 * 镜像文件夹.
	 */
	private static final String FILE_NAME_CARDS = "cards";

    /**
     * 下载文件夹.
     */
    private static final String FILE_NAME_DOWNLOAD = "download";

    /**
     * 表盘文件夹
     */
    private static final String FILE_NAME_SKIN = "skin";

    /**
     * 应用home文件夹
     */
    private static final String FILE_NAME_FILE = "file";

    /**
     * 图片文件夹
     */
    private static final String FILE_NAME_IMAGE = "image";

    /**
     * 持久化目录名称.
     */
    private static final String OBJECT_PERSISTANCE_DIR = "obj";

    /**
     * 缓存持久化目录名称.
     */
    private static final String OBJECT_CACHE_DIR = "obj_cache";

	/**
	 * DEFAULT_BUFFER_SIZE .
	 */
	private static final int DEFAULT_BUFFER_SIZE = 8192;

	/**
	 * 首页文件目录.
	 */
	private static String homeDir;

	/**
	 * 表盘下载文件夹
	 */
	private static String watchSkinDir;

    /**
     * 大文件下载目录
     */
    private static String downloadDir;

    /**
     * 临时文件夹
     */
    private static String tempDir;

	/**
	 * 卡镜像
	 */
	private static String cardsDir;

	/**
	 * 图片目录
	 */
	private static String imageDir;

	/**
	 * getDrawableBitmap:(加载drawable为bitmap).
	 * 
	 * @param context
	 * @return Bitmap
	 */
	public static Bitmap getDrawableBitmap(Context context, int drawableId) {
		// BitmapFactory.decodeResource returns null when the resource cannot be decoded as an
		// image, so callers must handle a null bitmap.
		Resources r = context.getResources();
		return BitmapFactory.decodeResource(r, drawableId);
	}

	/**
	 * 根据resId获取drawable.
	 */
	public static int getDrawableId(Context context, String resId) {
		// getIdentifier returns 0 when the package has no drawable with this name. The same holds
		// for the layout, id and raw lookups below, so 0 is the "not found" value for all four.
		return context.getResources().getIdentifier(resId, RESOURE_DEFTYPE_DRAWABLE, context.getPackageName());
	}

	/**
	 * 根据resId获取layoutId.
	 */
	public static int getLayoutId(Context context, String resId) {
		return context.getResources().getIdentifier(resId, RESOURE_DEFTYPE_LAYOUT, context.getPackageName());
	}

	/**
	 * 根据resId获取id.
	 */
	public static int getId(Context context, String resId) {
		return context.getResources().getIdentifier(resId, RESOURE_DEFTYPE_ID, context.getPackageName());
	}

	/**
	 * 根据resId获取rawId.
	 */
	public static int getRawId(Context context, String resId) {
		return context.getResources().getIdentifier(resId, RESOURE_DEFTYPE_RAW, context.getPackageName());
	}

	/**
	 * 根据资源id获取资源Uri.
	 */
	public static Uri getResoureUrl(Context context, int resId) {
		return Uri.parse("android.resource://" + context.getPackageName() + File.separator + resId);
	}

	/**
	 * 如果文件不存在,创建其父目录.
	 * 父目录已存在或创建成功返回true,否则返回false
	 * 
	 * @param file
	 * @return
	 */
	public static boolean createParentDir(File file) {
		// A null file and a file that already exists both count as success without touching the
		// disk. Otherwise the parent is created through createDir, which also returns true when
		// getParentFile() is null for a bare name.
		boolean mkdirs = true;
		if (file == null) {
			return true;
		}
		if (!file.exists()) {
			mkdirs = createDir(file.getParentFile());
		}
		return mkdirs;
	}

	/**
	 * 创建文件夹.
	 * 
	 * @param file
	 *            不含文件的完整路径
	 * @return
	 */
	public static boolean createDir(File file) {

		// Success is true whenever the path already exists, whether it is a directory or a plain
		// file. Only when it is absent does the mkdirs result decide the answer, and that result
		// is logged.
		boolean isMkdirs = true;
		if (file == null) {
			return isMkdirs;
		}
		if (!file.exists()) {
			isMkdirs = file.mkdirs();
			LogUtil.logInfo("createDir = " + file + ", isMkdirs = " + isMkdirs);
		}
		return isMkdirs;
	}

	/**
	 * 创建一个新文件。如果其父目录不存在，则创建目录,因为文件不会自动创建.
	 * 
	 * @param file
	 * @return
	 */
	public static boolean createNewFileAndParentDir(File file) {
		// When the file already exists, the result is just the parent-directory result, which is
		// true. createNewFile is attempted only after the parent step succeeds, and an IOException
		// is logged and reported as false.
		boolean isCreateParentOk = createParentDir(file);
		boolean isCreateNewFileOk = isCreateParentOk;
		if (isCreateParentOk && !file.exists()) {
			try {
				isCreateNewFileOk = file.createNewFile();
			} catch (IOException e) {
				isCreateNewFileOk = false;
				LogUtil.logError(e);
			}
		}
		LogUtil.logInfo("createFileAndParentDir.file = " + file.getAbsolutePath() + ", isCreateNewFileOk = " + isCreateNewFileOk);
		return isCreateNewFileOk;
	}

	/**
	 * saveBitmapToFile:(保存bitmap到本地SD卡文件).
	 * 
	 * @param f
	 *            要保存的文件完整路径.
	 * @param bmp
	 * @return void 返回类型
	 */
	public static void saveBitmapToFile(File f, Bitmap bmp) {
		// A null bitmap returns before any file is touched. An existing file is deleted first, so
		// its old contents are replaced by a JPEG at quality 100. Exceptions are logged and never
		// reach the caller, so the caller gets no signal that the save failed.
		OutputStream inputStream = null;
		BufferedOutputStream bos = null;
		try {
			if (bmp == null) {
				return;
			}
			createParentDir(f);
			if (f.exists()) {
				f.delete();
			}
			inputStream = new FileOutputStream(f);
			bos = new BufferedOutputStream(inputStream);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, inputStream);
		} catch (Exception e) {
			LogUtil.logError(e.toString());
		} finally {
			try {
				if (inputStream != null) {
					inputStream.flush();
					inputStream.close();
				}
				if (bos != null) {
					bos.flush();
					bos.close();
				}
			} catch (Throwable e) {
				LogUtil.logError(e);
			}
		}
	}

	/**
	 * 读取Assets目录下名称为 fileName 的文本文件,并转换为String类型.
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readAsset(Context context, String fileName) {
		// Lines are joined with no separators, so "a\nb" reads back as "ab", using the platform
		// default charset. On an IOException the text read so far is returned, which may be empty.
		StringBuilder sb = new StringBuilder();
		try {
			AssetManager manager = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(manager.open(fileName)));
			String line;
			while ((line = bf.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			LogUtil.logError(e);
		}
		return sb.toString();
	}

	/**
	 * 读取Assets目录下的模型文件的内容.
	 * @param context
	 * @param fileName 文件名称.
	 * @return <code>byte[]</code> 读取的字节数组.
	 */
	public static byte[] readModelAsset(Context context, String fileName) {

		// try-with-resources closes the asset stream. A missing or unreadable asset gives null
		// rather than an empty array, and isModelIllegal relies on that.
		byte[] buffer = null;
		try (InputStream is = context.getAssets().open(fileName)) {
			buffer = InputStreamTOByte(is); // 读取文件中的全部内容到buffer数组
		} catch (Exception e) {
			LogUtil.logError(e.toString());
		}

		return buffer;
	}

	/**
	 * Lists only the direct entries of assertDir, where "" means the assets root. The match is a
	 * substring test against the trimmed name, so "m.bin" also matches "old_m.bin.bak". An
	 * IOException from listing is ignored and yields false.
	 */
	public static boolean isAssetsFileExists(Context context, String assertDir, String fileName) {
		AssetManager assetManager = context.getApplicationContext().getAssets();
		try {
			String list[] = assetManager.list(assertDir);
			for (int i = 0; i < list.length; i++) {
				if (list[i].contains(fileName.trim())) {
					return true;
				}
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Assets根目录下是否存在该模型文件.
	 */
	public static boolean isModelExists(Context context, String fileName) {
		return isAssetsFileExists(context, "", fileName);
	}

	/**
	 * 模型文件内容为空时视为不合法.
	 */
	public static boolean isModelIllegal(Context context, String fileName) {
		// The whole asset is read into memory. A read failure yields null, which is passed to
		// DataUtils.isByteEmpty just like a zero-length array.
		return DataUtils.isByteEmpty(readModelAsset(context, fileName));
	}

	public static boolean isIdCardModelExists(Context context) {
		return isModelExists(context, MODEL_IDCARD_FILE_NAME);
	}

	public static boolean isIdCardModelIllegal(Context context) {
		return isModelIllegal(context, MODEL_IDCARD_FILE_NAME);
	}

	public static boolean isBankCardModelExists(Context context) {
		// Both the model and its parameter file must be present.
		return isModelExists(context, MODEL_BANKCARD_FILE_NAME)
				&& isModelExists(context, MODEL_BANKCARD_PARAM_FILE_NAME);
	}

	public static boolean isBankCardModelIllegal(Context context) {
		// Illegal if either file reads back empty or fails to read; the second file is not read
		// when the first is already illegal.
		return isModelIllegal(context, MODEL_BANKCARD_FILE_NAME)
				|| isModelIllegal(context, MODEL_BANKCARD_PARAM_FILE_NAME);
	}

	public static boolean isFileExists(Context context, Uri uri) {
		// The URI is first turned into a filesystem path. Schemes that getRealFilePath cannot
		// resolve give null, which counts as absent.
		String filePath = getRealFilePath(context, uri);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * 读取本地输入流的文本文件,并转换为String类型.
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String InputStreamTOString(InputStream is) throws IOException {
		// 将输入流转化为byte数组
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Reads in 4096-byte chunks until read returns -1. For example, 10000 bytes arrive as
		// 4096, 4096 and 1808. ISO-8859-1 maps each byte to exactly one char, so
		// StringTOInputStream turns the result back into the same bytes. The input stream is left
		// open for the caller.
		byte[] data = new byte[BUFFER_SIZE];
		int count = -1;
		while ((count = is.read(data, 0, BUFFER_SIZE)) != -1) {
			bos.write(data, 0, count);
		}

		data = bos.toByteArray();
		bos.close();

		// 将byte数组转化为String
		return new String(data, CHARSETNAME_ISO_8859);
	}

    /**
     * 将inputStream的数据转成byte[]结果.
     * @param is
     * @return byte[]-结果
     * @throws IOException
     */
	public static byte[] InputStreamTOByte(InputStream is) throws IOException {
		// 将输入流转化为byte数组
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Same chunked copy as InputStreamTOString, without decoding. The caller still owns and
		// must close the stream.
		byte[] data = new byte[BUFFER_SIZE];
		int count = -1;
		while ((count = is.read(data, 0, BUFFER_SIZE)) != -1) {
			bos.write(data, 0, count);
		}

		data = bos.toByteArray();
		return data;
	}

	/**
	 * 将内存字符串转换为本地输入流的文本文件.
	 * 
	 * @return InputStream 输入流
	 * @throws Exception
	 */
	public static InputStream StringTOInputStream(String str) throws Exception {
		// Chars above U+00FF cannot be encoded in ISO-8859-1, and String.getBytes replaces them
		// with '?', so only Latin-1 text survives the round trip.
		byte buffer0[] = str.getBytes(CHARSETNAME_ISO_8859);
		return new java.io.ByteArrayInputStream(buffer0);
	}

	public static InputStream byteTOInputStream(byte[] bufferData) throws Exception {
		return new java.io.ByteArrayInputStream(bufferData);
	}

	public static String byteTOString(byte[] bufferData) throws Exception {
		return InputStreamTOString(byteTOInputStream(bufferData));
	}

	/**
	 * 删除文件, 文件夹不删除并返回false
	 *
	 * @param file 源文件
	 */
	public static boolean deleteFile(File file) {

		// The outcomes are: null gives false, a missing path gives true (nothing to delete), a
		// regular file gives the delete result, and a directory gives false without being touched.
		if (file == null) {
			return false;
		}

		if (!file.exists()) {
			return true;
		}

		if (file.isFile()) {
			if (!file.delete()) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除文件, 文件夹不删除并返回false
	 *
	 * @param filePath 源文件路径
	 */
	public static boolean deleteFile(String filePath) {
		// A null or whitespace-only path becomes a null File and so returns false.
		return deleteFile(getFileByPath(filePath));
	}

	/**
	 * 根据路径获取文件, 路径为空白时返回null.
	 */
	public static File getFileByPath(String filePath) {
		// Whitespace-only input counts as no path; "  " gives null, while " a " gives a File.
		return isSpace(filePath) ? null : new File(filePath);
	}

	/**
	 * True for null, for empty, and for strings made only of Character.isWhitespace chars.
	 */
	private static boolean isSpace(String str) {
		if (str == null) {
			return true;
		}
		for (int i = 0, len = str.length(); i < len; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	// 递归方法
	public static void delFile(String path) {
		// Recursion goes depth-first so that children are deleted before their directory, because
		// File.delete fails on a non-empty directory. Delete failures are ignored and nothing is
		// reported.
		if (path == null) {
			return;
		}
		File f = new File(path);
		if (!f.exists()) {
			return;
		}

		if (!f.isFile()) {
			File[] files = f.listFiles();
			for (File childFile : files) {
				String strFile = childFile.getAbsolutePath();
				delFile(strFile);
			}
		}
		f.delete();
	}

	/**
	 * 根据Uri获得文件真实路径.
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getRealFilePath(Context context, Uri uri) {

		if (uri == null) {
			return null;
		}

		String scheme = uri.getScheme();
		String data = null;
		if (scheme == null || "file".equals(scheme)) {
			data = uri.getPath();
		} else if ("content".equals(scheme)) {
			// Only the DATA column of the first row is read, and the cursor is closed whenever the
			// query returned one.
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					// getColumnIndex returns -1 when the provider has no DATA column, which leaves
					// the result null.
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}

	/**
	 * 初始化存储路径.
	 * @param context
	 */
	public static void init(Context context) {
		// The order matters. Each subfolder setter appends to getHomeDir(), so calling one before
		// setHomeDir would build a path starting with "null".
		setHomeDir(context);
		setDownloadDir(context);
		setWatchSkinDir(context);
		setImageDir(context);
        setTempDir(context);
		setCardsDir(context);
	}

	/**
	 * 应用主目录操作.
	 *
	 */
	public static void checkDir(Context context) {
		init(context);

		// Creates seven subfolders under the home directory. A plain file with a subfolder's name
		// is deleted so that the folder can be created in its place, and mkdirs results are not
		// checked.
		String rootPath = getHomeDir();
		// 需要创建的子目录
		String[] dirArr = new String[] { FILE_NAME_DOWNLOAD, FILE_NAME_SKIN, FILE_NAME_FILE, FILE_NAME_TMP, FILE_NAME_CARDS, FILE_NAME_IMAGE, FILE_NAME_CACHE };

		for (String string : dirArr) {
			File file = new File(rootPath + File.separatorChar + string);
			// 文件存在初始化改为文件夹
			if (file.isFile()) {
				file.delete();
			}
			// 文件夹不存在就创建
			if (!file.exists()) {
				file.mkdirs();
			}
		}
	}

	public static void setHomeDir(Context context) {
		String sdcardState = Environment.getExternalStorageState();
		// Mounted external storage is preferred; otherwise the app's internal files directory is
		// used. The trailing separator lets each subfolder setter append "name/" directly, for
		// example "<external>/VelleTix/" plus "tmp/".
		if (Environment.MEDIA_MOUNTED.equals(sdcardState) && Environment.getExternalStorageDirectory().exists()) {
			homeDir = Environment.getExternalStorageDirectory() + File.separator + CACHE_FILE_NAME + File.separator;
		} else {
			homeDir = context.getFilesDir().getAbsolutePath() + File.separatorChar + File.separator + CACHE_FILE_NAME + File.separator;
		}
	}

	public static void setWatchSkinDir(Context context) {
		watchSkinDir = getHomeDir() + FILE_NAME_SKIN + File.separatorChar;
	}

	public static void setDownloadDir(Context context) {
		downloadDir = getHomeDir() + FILE_NAME_DOWNLOAD + File.separatorChar;
	}

    public static void setTempDir(Context context) {
        tempDir = getHomeDir() + FILE_NAME_TMP + File.separatorChar;
    }

	public static void setCardsDir(Context context) {
		cardsDir = getHomeDir() + FILE_NAME_CARDS + File.separatorChar;
	}

    public static void setImageDir(Context context) {
        imageDir = getHomeDir() + FILE_NAME_IMAGE + File.separatorChar;
    }

	/**
	 * This getter and the five others below return null until init or the matching setter has run.
	 */
	public static String getHomeDir() {
		return homeDir;
	}

	public static String getCardsDir() {
		return cardsDir;
	}

	public static String getDownloadDir() {
		return downloadDir;
	}

	public static String getWatchSkinDir() {
		return watchSkinDir;
	}

    public static String getImageDir() {
        return imageDir;
    }

	public static String getTempDir() {
		return tempDir;
	}

	/**
	 * 生成6位随机序列号（大小写混合）
	 *
	 * @return 字符串序列号
	 */
	public static String serial() {
		// Draws six letters from 52 (A–Z then a–z) with replacement. Math.random()*52 lies in [0,
		// 52), so the cast gives an index from 0 to 51. Math.random is pseudo-random, which makes
		// repeats possible.
		char str[] = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };
		StringBuffer serial = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			serial.append(str[(int) (Math.random() * 52)]);
		}
		return serial.toString();
	}

	/**
	 * 复制文件流.
	 * 
	 * @param source
	 * @param output
	 * @return 字节数
	 * @throws IOException
	 */
	public static int copyStream(InputStream source, OutputStream output) throws IOException {

		// Copies in 1024-byte reads and flushes the output, but closes neither stream. The int
		// total wraps for streams larger than Integer.MAX_VALUE bytes.
		byte[] buf = new byte[1024];
		int totalLen = 0;
		int len = source.read(buf);
		while (-1 != len) {
			output.write(buf, 0, len);
			totalLen += len;
			len = source.read(buf);
		}
		output.flush();
		return totalLen;
	}

	/**
	 * 将InputStream流内容写入应用私有目录下的指定文件中.
	 *
	 * @param context
	 * @param desName
	 * @param source
	 * @return 是否完整存入
	 */
	public static boolean saveStreamToFile(Context context, String desName, InputStream source) {

		// Writes to "<desName>_temp" in the app's private files directory and renames it to
		// desName only after the source is fully read. The final name therefore appears only with
		// complete content. On an IOException the result is false and the temp file may remain.
		// The method closes the source in every case, so the caller must not reuse it.
		FileOutputStream fos = null;
		byte[] data = new byte[BUFFER_SIZE];
		int count = -1;
		String tempUrl = desName + "_temp";
		boolean isSaveOK = false;
		try {
			fos = context.openFileOutput(tempUrl, Context.MODE_PRIVATE);
			while ((count = source.read(data, 0, BUFFER_SIZE)) != -1) {
				fos.write(data, 0, count);
			}
			// renameOnOverrite resolves both names against getFilesDir, the same directory
			// openFileOutput writes into, so the temp file is found.
			isSaveOK = renameOnOverrite(context, tempUrl, desName); // 文件下载完成,修改文件名
		} catch (IOException e) {
			LogUtil.logError(e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					LogUtil.logError(e);
				}
			}
			if (source != null) {
				try {
					source.close();
				} catch (IOException e) {
					LogUtil.logError(e);
				}
			}
		}
		return isSaveOK;
	}

	/**
	 * 获取文件的第一行内容. 不包含回车换行.
	 * @param filePath
	 * @return String
	 * @throws IOException
	 */
	public static String readFileFirstLine(String filePath) throws IOException {
		// readLine returns null for an empty file, so the result is null there, not "". A missing
		// file throws FileNotFoundException to the caller.
		String ret = "";
		BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
		ret = input.readLine(); // 只读取文件的第一行
		input.close();
		return ret;
	}

	/**
	 * 读取文件全部内容(不含换行). 文件不存在或读取失败返回空字符串.
	 */
	public static String loadBuriedJson(String filePath) {
		// Lines are concatenated without separators. A missing file and any read error both give
		// "", because exceptions are swallowed before content is assigned.
		String content = "";
		BufferedReader reader = null;
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				return "";
			}
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			content = sb.toString();
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return content;
	}

	/**
	 * 读取文件全部内容(不含换行). 文件不存在返回空字符串, 内容为空或读取失败返回null.
	 */
	public static String loadBuriedList(String filePath) {
		// Unlike loadBuriedJson, this separates a missing file ("") from empty content or a read
		// error (null), so callers must check both values.
		BufferedReader reader = null;
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				return "";
			}
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			String content = sb.toString();
			if (TextUtils.isEmpty(content)) {
				return null;
			}
			return content;
		} catch (Exception e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LogUtil.logError(e);
				}
			}
		}
	}

	/**
	 * 将字符串保存到文件中,文件路径, 如果文件不存在,就尝试建立路径,创建文件再存入. 默认从头写入(覆盖).
	 *
	 * @param file
	 *            : 要保存字符串内容的文件，文件需要指明完整路径和文件名
	 * @param content
	 *            字符串
	 * @return 是否完全存入返回true，否则返回false
	 */
	public static boolean saveStringToFile(File file, String content) {
		// append = false, so an existing file is truncated before writing.
		return saveStringToFile(file, content, false);
	}

	/**
	 * 将字符串保存到文件中,文件路径, 如果文件不存在,就尝试建立路径,创建文件再存入.
	 *
	 * @param file
	 *            : 要保存字符串内容的文件，文件需要指明完整路径和文件名
	 * @param content
	 *            字符串
	 * @param append
	 *            从后面追加还是从头开始覆盖.
	 * @return 是否完全存入返回true，否则返回false
	 */
	public static boolean saveStringToFile(File file, String content, boolean append) {
		// Null or empty content returns false and writes nothing. Success requires the number of
		// chars copied to equal content.length(). For example, 20000 chars go through in chunks of
		// 8192, 8192 and 3616, summing to 20000. In append mode only this call's chars are
		// counted, not the file's prior length.
		if (TextUtils.isEmpty(content)) {
			return false;
		}
		int readCount = 0;
		int writeCount = 0;
		boolean isSaveOK = false;
		BufferedWriter write = null;
		BufferedReader reader = null;
		char[] temp = new char[DEFAULT_BUFFER_SIZE];
		try {
			if (!file.exists()) {
				createNewFileAndParentDir(file);
			}

			// Checked again because createNewFileAndParentDir can fail, and writing must be
			// skipped in that case.
			if (file.exists()) {
				reader = new BufferedReader(new StringReader(content));
				write = new BufferedWriter(new FileWriter(file, append));

				while ((readCount = reader.read(temp, 0, DEFAULT_BUFFER_SIZE)) != -1) {
					write.write(temp, 0, readCount);
					writeCount += readCount;
				}
				write.flush();
				// 文件完整性校验.
				if (content.length() == writeCount) {
					isSaveOK = true;
				}
			}

		} catch (IOException e) {
			LogUtil.logError(e);
		} finally {
			if (write != null) {
				try {
					write.close();
				} catch (IOException e) {
					LogUtil.logError(e);
				}
			}

			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LogUtil.logError(e);
				}
			}
		}

		return isSaveOK;
	}

	/**
	 * 重命名文件,如果存在就覆盖.
	 *
	 * @param context
	 * @param old
	 * @param newFile
	 * @return 返回重命名是否成功
	 */
	public static boolean renameOnOverrite(Context context, String old, String newFile) {
		// Both names are relative to getFilesDir. If the first rename fails, the target is deleted
		// and the rename retried once. The retry's result is returned, so a failed second attempt
		// can leave the target deleted.
		String oldUrl = context.getFilesDir().getAbsolutePath() + File.separator + old;
		String newUrl = context.getFilesDir().getAbsolutePath() + File.separator + newFile;
		File f = new File(newUrl);
		File oldFile = new File(oldUrl);
		boolean result = oldFile.renameTo(f); // 重命名文件
		if (!result) {
			f.delete();
			result = oldFile.renameTo(f); // 如果文件存在,重命名会失败.
		}
		return result;
	}

	// 缓存操作
	/** 返回本地缓存目录. */
	public static File initDataSyncFile(){
		// Points at the "cache" folder inside the external app folder, which is the same folder
		// checkDir creates when external storage is in use. Nothing is created here.
		String directory = android.os.Environment.getExternalStorageDirectory() + File.separator + CACHE_FILE_NAME;
		return new File(directory, FILE_NAME_CACHE);
	}

	/**
	 * Empties the app cache directory recursively. Subdirectories themselves are kept, because
	 * clearDir deletes only files. Serialized entries under the object-cache folder are removed as
	 * well.
	 */
	public static boolean clearCache(Context ctx) {
		File rootFiles = ctx.getCacheDir();
		return clearDir(rootFiles);
	}

	private static boolean clearDir(File dir) {
		// A non-directory argument returns true without doing anything, and an unwritable
		// directory returns false. Inside the loop a failure does not stop the remaining
		// deletions; it only makes the final result false.
		if (dir.isDirectory()) {
			if (dir.canWrite()) {
				File[] files = dir.listFiles();
				boolean isDeleteSuceess = true;
				int len = files != null ? files.length : 0;
				for (int i = 0; i < len; i++) {
					boolean tmpSuccess;
					if (files[i].isDirectory()) {
						tmpSuccess = clearDir(files[i]);
					} else {
						if (files[i].canWrite()) {
							tmpSuccess = files[i].delete();
						} else {
							tmpSuccess = false;
						}
					}
					if (!tmpSuccess) {
						isDeleteSuceess = false;
					}
				}
				return isDeleteSuceess;
			}
			return false;
		}
		return true;
	}

	/**
	 * 获取文件大小.单位 byte.没有返回0;
	 * 
	 * @param file
	 * @return
	 */
	public static long fileSizeInBytes(File file) {
		// A file contributes its length and a directory the recursive sum of its entries. A
		// missing path is neither a file nor listable, since listFiles returns null, so it counts
		// as 0.
		long realSize = 0;
		if (file.isFile()) {
			realSize = file.length();
		} else {
			File[] files = file.listFiles();
			if (files != null) {
				for (File entry : files) {
					realSize += fileSizeInBytes(entry);
				}
			}
		}
		return realSize;
	}

	/**
	 * synchronized on the class, so calls within this process write one at a time. The file is
	 * overwritten, and IOExceptions reach the caller.
	 */
	public static synchronized void writeFile(String filePath, String content) throws IOException {
		FileWriter writer = new FileWriter(filePath);
		writer.write(content, 0, content.length());
		writer.flush();
		writer.close();
	}

	/**
	 * Appends to a file in the external app folder through saveStringToFile, creating the folder
	 * if needed. It does not depend on init. Empty content is ignored and errors are only logged.
	 */
	public static void writeLog(final String fileName, final String strContent)
	{
		try {
			if(TextUtils.isEmpty(strContent))
			{
				return;
			}

			// This local variable shadows the static homeDir field and always uses external
			// storage.
			final String homeDir = Environment.getExternalStorageDirectory() + File.separator + FileUtils.CACHE_FILE_NAME;
			saveStringToFile(new File(homeDir,fileName),strContent,true);
		} catch (Exception e) {
			LogUtil.logError(e);
		}
	}

	public static long cacheSizeInBytes(Context context) {
		File appRootDir = context.getCacheDir();
		return fileSizeInBytes(appRootDir);
	}

	/**
	 * Format the file size to human readable string.
	 *
	 * @param fileSize
	 *            the file size, unit is bytes.
	 * @return file size string in short format.
	 */
	public static String formatFileSize(long fileSize) {
		String unitStr;
		// "#.00" gives exactly two decimals and no leading zero. Zero is special-cased because it
		// would otherwise format as ".00B". Examples: 512 gives "512.00B" and 1536 gives 1.5 and
		// so "1.50KB". The thresholds 1048576 and 1073741824 are 1024² and 1024³.
		DecimalFormat df = new DecimalFormat("#.00");
		if (fileSize == 0) {
			unitStr = "0B";
		} else if (fileSize < 1024) {
			unitStr = df.format(fileSize) + "B";
		} else if (fileSize < 1048576) {
			unitStr = df.format(fileSize / 1024d) + "KB";
		} else if (fileSize < 1073741824) {
			unitStr = df.format(fileSize / 1048576d) + "MB";
		} else {
			unitStr = df.format(fileSize / 1073741824d) + "GB";
		}
		return unitStr;
	}

	/**
	 * 自动运算大小.
	 * @param path
	 * @return
     */
	public static String getAutoFileOrFilesSize(String path) {
		// Directories are summed recursively and anything else is sized as a single file. If an
		// exception occurs, blockSize stays 0 and the result is "0B".
		File file = new File(path);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getFileSizes(file);
			} else {
				blockSize = getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}
		return formatFileSize(blockSize);
	}

	// 获取文件大小, 文件不存在时创建空文件并返回0
	private static long getFileSize(File f) throws Exception {
		// For a local file, FileInputStream.available gives the remaining byte count as an int, so
		// it cannot exceed Integer.MAX_VALUE. A missing file is created empty and reported as 0
		// bytes.
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			size = fis.available();
		} else {
			f.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}

	private static long getFileSizes(File f) throws Exception {
		long size = 0;
		// If listFiles returns null, the resulting exception propagates to getAutoFileOrFilesSize,
		// which then reports "0B".
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFileSizes(flist[i]);
			} else {
				size = size + getFileSize(flist[i]);
			}
		}
		return size;
	}

	/**
     * @param bundleKey bundle的key
     * @param object 要保存的对象
     * @return boolean 是否保存成功. 成功返回true, 失败返回false
     * @Description 将object 转换为二进制数组,保存到指定路径的文件中.
     */
    public static boolean saveObjectToFile(Context context, String bundleKey, Object object) {

        // Serializing into memory first means a NotSerializableException is raised before any file
        // is touched. The bytes are then written to a file named bundleKey, replacing any earlier
        // one. Any exception gives false.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // readObjectFromFile and removeObjectFile build this directory with the same
            // expression, so all three reach the same location.
            String path = context.getFilesDir().getAbsolutePath() + OBJECT_PERSISTANCE_DIR;
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }

            FileOutputStream out = new FileOutputStream(new File(f.getAbsolutePath() + File.separator + bundleKey));
            byte[] b = bos.toByteArray();
            out.write(b);
            bos.close();
            out.close();
            return true;
        } catch (Exception e) {
            LogUtil.logError(e);
            return false;
        }

    }

    /**
     * @param bundleKey bundle的key
     * @return Object 从文件中读取的对象, 目录不存在或读取失败返回null
     */
    public static Object readObjectFromFile(Context context, String bundleKey) {

        // A missing directory is created and null returned. A missing key file raises
        // FileNotFoundException, which also gives null. ClassNotFoundException is ignored and
        // leaves the result null.
        try {
            String path = context.getFilesDir().getAbsolutePath() + OBJECT_PERSISTANCE_DIR;
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
                return null;
            }
            FileInputStream in = new FileInputStream(new File(f.getAbsolutePath() + File.separator + bundleKey));
            ObjectInputStream ois = new ObjectInputStream(in);
            Object tmpObj = null;
            try {
                tmpObj = ois.readObject();
            } catch (ClassNotFoundException e) {

            }
            ois.close();
            in.close();
            return tmpObj;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * @描述： 将object 转换为二进制数组,保存到指定路径的文件中.
     * @params：
     * bundleKey bundle的key
     * object 要保存的对象
     * @return boolean 是否保存成功. 成功返回true, 失败返回false
     */
    public static boolean saveObjectToCache(Context context, String bundleKey, Object object) {
        // Same scheme as saveObjectToFile, but under the object-cache folder inside getCacheDir.
        // Entries there can disappear through clearCache, so readers must expect null.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            String path = context.getCacheDir().getAbsolutePath() + File.separator + OBJECT_CACHE_DIR;
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
                f.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(new File(f.getAbsolutePath() + File.separator + bundleKey));
            byte[] b = bos.toByteArray();
            out.write(b);
            bos.close();
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * @param bundleKey bundle的key
     * @return Object 从缓存文件中读取的对象, 读取失败返回null
     */
    public static Object readObjectFromCache(Context context, String bundleKey) {
        // Returns null when the key file is missing or unreadable. A ClassNotFoundException is
        // logged and also gives null.
        try {
            String path = context.getCacheDir().getAbsolutePath() + File.separator + OBJECT_CACHE_DIR;
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            FileInputStream in = new FileInputStream(new File(f.getAbsolutePath() + File.separator + bundleKey));
            ObjectInputStream ois = new ObjectInputStream(in);
            Object tmpObj = null;
            try {
                tmpObj = ois.readObject();
            } catch (ClassNotFoundException e) {
                LogUtil.logError(e);
            }
            ois.close();
            in.close();
            return tmpObj;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 用于删除序列化文件
     *
     * @param fileKey bundle的key
     */
    public static void removeObjectCacheFile(Context context, String fileKey) {

        // The delete result is ignored, and a missing key is a no-op.
        String fileName = context.getCacheDir().getAbsolutePath() + File.separator + OBJECT_CACHE_DIR + File.separator + fileKey;
        File file = new File(fileName);
        file.delete();

    }

    /**
     * 用于删除序列化文件
     *
     * @param fileKey bundle的key
     */
    public static void removeObjectFile(Context context, String fileKey) {
        // This path matches the persistence directory used by saveObjectToFile, with the key
        // appended as the file name.
        String path =context.getFilesDir().getAbsolutePath() + OBJECT_PERSISTANCE_DIR + File.separator;
        File f = new File(path + fileKey);
        if (f.exists()) {
            f.delete();
        }

    }

	/**
	 * 获取古神时钟的路径：
	 * /mnt/sdcard/.tomoon/kernel_clock/   内核时钟的路径
	 * @return 路径
	 */
	public static String getKernelClockPath() {
		// A fixed hidden folder under the external storage root, with a trailing "/". It does not
		// depend on init or homeDir.
		return Environment.getExternalStorageDirectory() + "/.tomoon/kernel_clock/";
	}

	/**
	 * 系统中古神时钟配置文件的路径:
	 * /system/tm_clock/clock_k.cfg
	 * @return
	 */
	public static String getKernelClockPathFromSystem() {
		// A constant absolute path on the system partition. Its existence is not checked.
		return "/system/tm_clock/clock_k.cfg";
	}
}
