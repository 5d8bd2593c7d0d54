package app.buildinfo;

import java.util.ResourceBundle;

/**
 * This class provides information about the build context.
 */
public final class BuildInfo {

	private BuildInfo() {
		// utility class
	}

	/**
	 * Version read from the JaCoCo resource bundle.
	 */
	public static final String version;

	/**
	 * Hash of the commit used for this build
	 */
	public static final String commitId;

	/**
	 * first 7 chars of commit hash
	 */
	public static final String shortCommitId;

	/**
	 * URL to the home page of the JaCoCo project
	 */
	public static final String homeUrl;

	/**
	 * name of the runtime package
	 */
	public static final String runtimePackage;

	static {
		// A missing bundle or key throws here during class initialisation. Every later access to
		// BuildInfo then fails with NoClassDefFoundError.
		ResourceBundle bundle = ResourceBundle.getBundle("org.jacoco.core.jacoco");
		version = bundle.getString("VERSION");
		commitId = bundle.getString("COMMITID");
		// Throws StringIndexOutOfBoundsException if COMMITID is shorter than 7 characters. Inside
		// the static block, that leaves the class unusable.
		shortCommitId = commitId.substring(0, 7);
		homeUrl = bundle.getString("HOMEURL");
		runtimePackage = bundle.getString("RUNTIMEPACKAGE");
	}

}
