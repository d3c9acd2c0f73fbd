/*
 * Holds the custom permission name that MainActivity requires of any sender broadcasting to its
 * receiver.
 */
package cn.ixrelia.fytpersonal;

public final class Manifest { public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE="cn.ixrelia.fytpersonal.permission.JPUSH_MESSAGE";
} 
}
