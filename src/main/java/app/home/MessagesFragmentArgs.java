/*
 * Navigation arguments for the messages screen. fromBundle reads a category string, a title string
 * and three int ids from a Bundle, filling in defaults for absent keys. equals, hashCode and
 * toString cover all five fields, giving the class value semantics.
 */
package app.home;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesFragmentArgs implements NavArgs {
   public final String category;
   public final String mtitle;
   public final int msgId;
   public final int pageNo;
   public final int bookmarkId;

   /**
    * The constructor does no null check; hashCode needs category and mtitle to be non-null, which
    * fromBundle guarantees.
    */
   public MessagesFragmentArgs(int msgId, int pageNo, int bookmarkId, String category,String title) {

      this.category=category;
      this.mtitle=title;
      this.msgId = msgId;
      this.pageNo = pageNo;
      this.bookmarkId = bookmarkId;
   }

   public static final MessagesFragmentArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Setting the class loader first lets the Bundle unparcel its contents with this app's
      // classes.
      bundle.setClassLoader(MessagesFragmentArgs.class.getClassLoader());
      String category;
  String mtitle;
      // A present key holding null is rejected with IllegalArgumentException, while a missing key
      // falls back to a fixed default string; mtitle follows the same rule with the default "1".
      if (bundle.containsKey("cat")) {
         category = bundle.getString("cat");
         if (category == null) {
            throw new IllegalArgumentException("Argument \"cat\" is marked as non-null but was passed a null value.");
         }
      } else {
         category = "http://policy.example/app/privacy_policy.html";
      }

      if (bundle.containsKey("mtitle")) {
         mtitle = bundle.getString("mtitle");
         if (mtitle == null) {
            throw new IllegalArgumentException("Argument \"mtitle\" is marked as non-null but was passed a null value.");
         }
      } else {
         mtitle = "1";
      }


      int msgId;
      // Each of the three ints defaults to 0 when its key is absent.
      if (bundle.containsKey("msgId")) {
         msgId = bundle.getInt("msgId");
      } else {
         msgId = 0;
      }

      int pageNo;
      if (bundle.containsKey("pageNo")) {
         pageNo = bundle.getInt("pageNo");
      } else {
         pageNo = 0;
      }

      int bookmarkId;
      if (bundle.containsKey("bookmarkId")) {
         bookmarkId = bundle.getInt("bookmarkId");
      } else {
         bookmarkId = 0;
      }

      // The constructor takes the ints first and the strings last, unlike the order of the fields.
      return new MessagesFragmentArgs(msgId, pageNo, bookmarkId,category,mtitle);
   }

   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("MessagesFragmentArgs(cat=").append(this.category).append(", mtitle=")
              .append(this.mtitle).append(", msgId=").append(this.msgId).append(", pageNo=")
              .append(this.pageNo).append(", bookmarkId=");
      return sb.append(this.bookmarkId).append(')').toString();
   }

   public final int hashCode() {
      // Each field is folded in as result * 31 + value, with int wrap-around. With string hashes 1
      // and 2 and ids 3, 4 and 5, the steps give 31, 1026, 31810 and 986115.
      int result = this.category.hashCode() * 31;
      result = (result + this.mtitle.hashCode()) * 31 + this.msgId;
      result = result * 31 + this.pageNo;
      return result * 31 + this.bookmarkId;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MessagesFragmentArgs)) {
         return false;
      } else {
         MessagesFragmentArgs args = (MessagesFragmentArgs)other;
         // Intrinsics.areEqual compares the strings null-safely using equals.
         if (!Intrinsics.areEqual(this.category, args.category))
            return false;
         if (!Intrinsics.areEqual(this.mtitle, args.mtitle))
            return false;

         if (this.msgId != args.msgId) {
            return false;
         } else if (this.pageNo != args.pageNo) {
            return false;
         } else {
            return this.bookmarkId == args.bookmarkId;
         }
      }
   }
}
