/*
 * Builds a DetailPanel that holds an action group with at most one client action, records a client
 * id on the panel, and binds a session lock to it. It also supplies static helpers that act on the
 * focused dialog, build runnables for options or registered IDE actions, and find a project data
 * context. Nearly every step calls a java.lang.reflect.Method that ArgPacker.resolveMethod returns
 * for a numeric id and the caller's sequence number, with arguments built by ArgPacker.packArgs.
 * Each long sequence number is XORed with per-call constants and often split into a short, a char
 * and an int, which a receiving helper packs back into one long. Strings come from a table
 * unpacked once at class load and decoded lazily into a shared cache, and failures from reflective
 * calls are unwrapped and rethrown unchecked.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.DataManager;
import com.intellij.ide.licensing.ClientId2;
import com.intellij.ide.consent.ConsentDialog;
import com.intellij.ide.codewithme.ui.PanelKind;
import com.intellij.ide.codewithme.ui.DetailPanel;
import com.intellij.ide.consent.SessionLock;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The constructor fixes the superclass id and panel kind, the action group, the client id and the
 * lock binding. The static helpers below read no instance state. They share the string table, its
 * cache and ControlFlags.current() with the constructor.
 */
class FocusedDialogHelper extends DetailPanel implements ClientRunnableProvider {
  /**
   * Logger for this class. It is assigned last in the static initializer, after both string arrays
   * are in place.
   */
  private static final Logger LOG;
  /**
   * Packed string table filled by the static initializer, one entry per unpacked segment, 12
   * slots. decodeString reads entries from it by index and never writes to it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache parallel to encodedStrings. Slot i stays null until decodeString first
   * decodes entry i, and then holds the interned result for later calls.
   */
  private static final String[] decodedStrings;

  static {
    // Unpacks the encoded string table: segments are length-prefixed and XOR-masked per position.
    String[] strings = new String[12];
    // Next free slot in strings. It advances by one for each segment unpacked, across both passes.
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int segmentLength = 26;
    // Starts at -1 because the loop increments position before each read. After a segment is read,
    // position lands on the length character that prefixes the next segment.
    int position = -1;
    // Base key for the first pass. Each char is XORed with key ^ mask. For example, at j = 0 the
    // mask is 6, giving 67 ^ 6 = 69, and at j = 1 it gives 67 ^ 115 = 48.
    int key = 67;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + segmentLength).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int mask;
        // The mask repeats every 7 chars of a segment, so the same index in every segment gets the
        // same mask.
        switch (j % 7) {
        case 0:
          mask = 6;
          break;
        case 1:
          mask = 115;
          break;
        case 2:
          mask = 14;
          break;
        case 3:
          mask = 60;
          break;
        case 4:
          mask = 6;
          break;
        case 5:
          mask = 55;
          break;
        default:
          mask = 49;
          break;
        }
        chars[j] = (char)(chars[j] ^ (key ^ mask));
      }
      // Interning makes equal strings share one instance with any other interned copy.
      strings[count++] = new String(chars).intern();
      position += segmentLength;
      // While data remains, the char at position gives the next segment's length. The next
      // iteration's increment then steps past that length char.
      if (position < dataLength) {
        segmentLength = data.charAt(position);
        continue;
      }
      // When the second pass runs out of data, unpacking ends. Otherwise the second pass begins.
      if (lastBlock) {
        break;
      }
      // Second pass: new data, a first segment length of 21 and key 105. Position is reset to -1
      // so the first read starts at index 0.
      data = "";
      dataLength = data.length();
      segmentLength = 21;
      position = -1;
      key = 105;
      lastBlock = true;
    }
    encodedStrings = strings;
    // The cache has the same size as the table, so any index valid for encodedStrings is valid
    // here too.
    decodedStrings = new String[12];
    LOG = Logger.getInstance(FocusedDialogHelper.class);
  }

  /**
   * Every derived value comes from sequentNum. Each local long is sequentNum XOR a fixed constant.
   * sequentNum3 is split into its top 16 bits, its next 16 bits and its low 32 bits, for calls
   * that take a short, a char and an int. For example, sequentNum3 = 0x0001000200000003L gives
   * _shifted = 1, _shifted2 = 2 and _low = 3.
   */
  FocusedDialogHelper(@NotNull long sequentNum, @NotNull ClientId2 clientId, @NotNull SessionLock sessionLock) {
    // The first superclass argument is sequentNum XORed with a constant. The panel kind comes from
    // a static field read.
    super(sequentNum ^ 0x56fe611c1274L, fetchPanelKind(sequentNum));
    long sequentNum2 = sequentNum ^ 0x200e5acf996eL;
    long sequentNum3 = sequentNum ^ 0x6cd4ece919beL;
    int _shifted = (int)(sequentNum3 >>> 48);
    int _shifted2 = (int)(sequentNum3 << 16 >>> 48);
    int _low = (int)(sequentNum3 << 32 >>> 32);
    long sequentNum4 = sequentNum ^ 0x2f422295f0bbL;
    long sequentNum5 = sequentNum ^ 0x341a14dc016eL;
    try {
      // A static factory call with sequentNum2 and a table string yields the Runnable behind the
      // panel's only possible action. A null result leaves the group without actions.
      Object[] factoryArgs = ArgPacker.packArgs(sequentNum2, decodeString(-266727450 - -(char)-20825, 266727450 - (char)-27796, (int)sequentNum));
      Method factoryMethod = ArgPacker.resolveMethod(-104205194305818344L, sequentNum);
      Runnable runnable;
      try {
        runnable = (Runnable) factoryMethod.invoke(null, factoryArgs);
      }
      catch (InvocationTargetException ex) {
        // Unwrapping InvocationTargetException rethrows the called method's own failure instead of
        // the reflective wrapper. The outer catch then passes it on through sneakyThrow. Every
        // reflective call in this file follows the same pattern.
        throw ex.getTargetException();
      }

      ClientAction action;
      if (runnable != null) {
        // The action label comes from a static call that takes the split parts of sequentNum3, a
        // table string and an empty Object array.
        Object[] textArgs = ArgPacker.packArgs((short)_shifted, (char)_shifted2, _low, decodeString(-266727450 - -(char)-20826, 266727450 - (char)-26659, (int)sequentNum), new Object[0]);
        Method textMethod = ArgPacker.resolveMethod(-286524146672868528L, sequentNum);
        String actionText;
        try {
          actionText = (String) textMethod.invoke(null, textArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // The handler ignores its argument. On each run it first makes a static reflective call
        // keyed by a fixed local constant instead of sequentNum, then runs the factory's Runnable,
        // so that call always comes before the action.
        action = new ClientAction(actionText, ignored -> {
          try {
            long lambdaKey = 46718819285284L;
            Object[] hookArgs = ArgPacker.packArgs(lambdaKey ^ 0x70560b639285L);
            Method hookMethod = ArgPacker.resolveMethod(-4984001321198674770L, lambdaKey);
            try {
              hookMethod.invoke(null, hookArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            runnable.run();
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      }
      else {
        action = null;
      }
      // The array holds zero or one action. The group is still built when the factory returned
      // null, just with an empty array.
      ClientAction[] actions = action != null ? new ClientAction[]{action} : new ClientAction[0];

      // The group label uses the same method id as the action label but a different table entry,
      // so one lookup path yields both texts.
      Object[] groupTextArgs = ArgPacker.packArgs((short)_shifted, (char)_shifted2, _low, decodeString(-266727450 - -(char)-20823, 266727450 - 31928, (int)sequentNum), new Object[0]);
      Method groupTextMethod = ArgPacker.resolveMethod(-286524146672868528L, sequentNum);
      String groupText;
      try {
        groupText = (String) groupTextMethod.invoke(null, groupTextArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The false flag is passed to ClientActionGroup as given, along with the label and the
      // zero-or-one-element array.
      ClientActionGroup group = new ClientActionGroup(groupText, false, actions);

      // Stores the group on this panel under a static field's value by calling an instance method
      // on this with sequentNum4. The client id is stored next through the same method, and the
      // lock binding follows.
      Object[] groupArgs = ArgPacker.packArgs(ArgPacker.resolveField(-66723571696147142L, sequentNum)
                                                   .get(null), group, sequentNum4);
      Method storeMethod = ArgPacker.resolveMethod(-48712247370104998L, sequentNum);
      try {
        storeMethod.invoke(this, groupArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Same store method as above, this time pairing a different static field value with
      // clientId.
      Object[] clientArgs = ArgPacker.packArgs(ArgPacker.resolveField(-65192561700903962L, sequentNum)
                                                    .get(null), clientId, sequentNum4);
      Method clientStoreMethod = ArgPacker.resolveMethod(-48712247370104998L, sequentNum);
      try {
        clientStoreMethod.invoke(this, clientArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // Both field values are read before the session lock call and handed to the bind call. The
      // second is the same field that keyed clientId above.
      Object lockIds = ArgPacker.resolveField(-1213567042764345L, sequentNum).get(null);
      Object errorMessage = ArgPacker.resolveField(-65192561700903962L, sequentNum).get(null);
      Object[] lockArgs = ArgPacker.packArgs(sessionLock);
      // A static call that receives only sessionLock. It runs before the bind step that captures
      // sessionLock in a function.
      Method lockMethod = ArgPacker.resolveMethod(-8269530751683009L, sequentNum);
      try {
        lockMethod.invoke(null, lockArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      // The Function defers to sessionLock.describeClient, so client descriptions are produced
      // when the function is applied, not when the panel is built.
      Object[] bindArgs = ArgPacker.packArgs(lockIds, errorMessage, (Function<ClientId2, String>) (id) -> sessionLock.describeClient(id), sequentNum5);
      Method bindMethod = ArgPacker.resolveMethod(-4024084763482689L, sequentNum);
      try {
        bindMethod.invoke(this, bindArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      // Any failure, checked or not, leaves the constructor as an unchecked throw, so no panel
      // instance is returned.
      throw sneakyThrow(t);
    }
  }

  // Reads the panel kind handed to the superclass; runs before the instance exists.
  private static PanelKind fetchPanelKind(long sequentNum) {
    // Reads a static field resolved from sequentNum and casts it to PanelKind. Reflection failures
    // are rethrown through sneakyThrow.
    try {
      return (PanelKind) ArgPacker.resolveField(-6087776131034947L, sequentNum).get(null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds the sequence number from its three parts and returns the Boolean result of an
   * instance method called on the focused ConsentDialog. Returns null when ControlFlags.current()
   * is nonzero and the dialog found from focus is not a ConsentDialog.
   */
  private static @Nullable Boolean isClientDialogFocused(short keyHigh, char keyMid, int keyLow) {
    try {
      // keyHigh's sign extension is discarded by the 48-bit left shift. keyMid is shifted to the
      // top, then unsigned-shifted down to bits 32 to 47. <<32 >>>32 clears keyLow's sign
      // extension. So (0x0001, 0x0002, 3) gives 0x0001000200000003L, the inverse of the split used
      // throughout this file.
      long sequentNum = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16
                        | (long)keyLow << 32 >>> 32;
      // The split of sequentNum2 becomes the argument triple for the reflective call on the
      // dialog.
      long sequentNum2 = sequentNum ^ 0x23836ab61240L;
      int _shifted = (int)(sequentNum2 >>> 48);
      int _shifted2 = (int)(sequentNum2 << 16 >>> 48);
      int _low = (int)(sequentNum2 << 32 >>> 32);
      int flag = ControlFlags.current();
      DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
      if (flag != 0 && !(dialog instanceof ConsentDialog)) {
        return null;
      }
      ConsentDialog consentDialog = (ConsentDialog) dialog;
      Object[] args = ArgPacker.packArgs((short)_shifted, (char)_shifted2, _low);
      Method method = ArgPacker.resolveMethod(509738030296547295L, sequentNum);
      boolean focused;
      try {
        focused = (Boolean) method.invoke(consentDialog, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return focused;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Asks a static predicate first and proceeds unless it returns Boolean.FALSE. It then closes the
   * dialog found from focus, with exit code 0 when sequentNum is positive and with the
   * ControlFlags.current() value otherwise.
   */
  private static void closeFocusedDialog(long sequentNum) {
    try {
      long sequentNum2 = sequentNum ^ 0x68c9d9892f5cL;
      int _shifted = (int)(sequentNum2 >>> 48);
      int _shifted2 = (int)(sequentNum2 << 16 >>> 48);
      int _low = (int)(sequentNum2 << 32 >>> 32);
      int flag = ControlFlags.current();
      Object[] args = ArgPacker.packArgs((short)_shifted, (char)_shifted2, _low);
      Method method = ArgPacker.resolveMethod(2905209973424911979L, sequentNum);
      Boolean result;
      try {
        result = (Boolean) method.invoke(null, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Boolean.FALSE.equals accepts a null result and treats it like true, so only an explicit
      // false stops here.
      if (Boolean.FALSE.equals(result)) {
        return;
      }

      DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
      int exitCode = flag;
      // For a positive sequentNum with a nonzero flag and no focused dialog, the method returns
      // without closing anything.
      if (sequentNum > 0L) {
        if (flag != 0 && dialog == null) {
          return;
        }
        exitCode = 0;
      }
      // Passes true as the isOk argument of DialogWrapper.close, together with the chosen exit
      // code.
      dialog.close(exitCode, true);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Asks a static factory for the Runnable that matches option, passing sequentNum XORed with a
   * constant. An Exception from lookup or the factory is logged through the Logger held in a
   * static field and yields null. An Error escapes through the outer catch instead.
   */
  private static @Nullable Runnable createRunnable(@NotNull long sequentNum, @NotNull String option) {
    try {
      long sequentNum2 = sequentNum ^ 0xf07480bde2fL;
      try {
        Object[] args = ArgPacker.packArgs(sequentNum2, option);
        Method method = ArgPacker.resolveMethod(7493031323890923512L, sequentNum);
        try {
          // The unwrapped target exception is rethrown inside the inner try, so an Exception
          // thrown by the factory is logged and turned into null rather than propagated.
          return (Runnable) method.invoke(null, args);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      catch (Exception ex) {
        ((Logger) ArgPacker.resolveField(7493218275426203476L, sequentNum).get(null)).error(ex);
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Turns a registered action id into a deferred Runnable, or returns null when one of the checks
   * below fails. The sign of sequentNum and the ControlFlags.current() value decide which checks
   * run: application presence, the client platform check, a static predicate, action and
   * data-context presence, and the enabled-and-visible state after update.
   */
  private static @Nullable Runnable createActionRunnable(@NotNull long sequentNum, @NotNull String actionId) {
    try {
      long sequentNum2 = sequentNum ^ 0x6e1ba294bedeL;
      int _shifted = (int)(sequentNum2 >>> 48);
      int _shifted2 = (int)(sequentNum2 << 16 >>> 48);
      int _low = (int)(sequentNum2 << 32 >>> 32);
      long sequentNum3 = sequentNum ^ 0x77a2aa5d4e64L;
      int _shifted3 = (int)(sequentNum3 >>> 48);
      int _shifted4 = (int)(sequentNum3 << 16 >>> 48);
      int _low2 = (int)(sequentNum3 << 32 >>> 32);
      int flag = ControlFlags.current();
      // For a non-negative sequentNum, no action lookup is attempted when ApplicationManager has
      // no application.
      if (sequentNum >= 0L && ApplicationManager.getApplication() == null) {
        return null;
      }

      // blocked starts from PlatformUtils.isJetBrainsClient(). For a non-negative sequentNum and a
      // nonzero flag, a true value returns at once. A false value is replaced by whether the
      // static predicate returned Boolean.FALSE.
      boolean blocked = PlatformUtils.isJetBrainsClient();
      if (sequentNum >= 0L && flag != 0) {
        if (blocked) {
          return null;
        }
        Object[] args = ArgPacker.packArgs((short)_shifted, (char)_shifted2, _low);
        Method method = ArgPacker.resolveMethod(-5056583854543575063L, sequentNum);
        Boolean result;
        try {
          result = (Boolean) method.invoke(null, args);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // A null predicate result is not FALSE, so it leaves the action unblocked.
        blocked = Boolean.FALSE.equals(result);
      }
      if (blocked) {
        return null;
      }

      // ActionManager.getAction returns null for an unknown id. That null is checked only on the
      // positive-sequentNum path.
      AnAction action = ActionManager.getInstance().getAction(actionId);
      Object contextSource = action;
      if (sequentNum > 0L) {
        if (action == null) {
          return null;
        }
        // On the positive path, the data context comes from a static reflective call that takes
        // the split of sequentNum3, not from the action.
        Object[] contextArgs = ArgPacker.packArgs((short)_shifted3, (char)_shifted4, _low2);
        Method contextMethod = ArgPacker.resolveMethod(-5056478733715520789L, sequentNum);
        try {
          contextSource = contextMethod.invoke(null, contextArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      DataContext dataContext = (DataContext) contextSource;
      if (dataContext == null) {
        return null;
      }

      // The event is created once, here, with a place string from the table and no input event.
      // The returned runnable reuses this same event on every run.
      AnActionEvent e = AnActionEvent.createEvent(action, dataContext, null, decodeString(-488760030 - -(char)-9043, -488760030 - -27916, (int)sequentNum), ActionUiKind.NONE, null);
      // The enabled-and-visible check applies when sequentNum is negative or the flag is nonzero.
      // ActionUtil.updateAction refreshes the presentation first only for a non-negative
      // sequentNum, so a negative one checks the presentation as created.
      if (sequentNum < 0L || flag != 0) {
        if (sequentNum >= 0L) {
          ActionUtil.updateAction(action, e);
        }
        if (!e.getPresentation().isEnabledAndVisible()) {
          return null;
        }
      }

      // Nothing runs yet. The action is performed only when the caller runs the returned Runnable.
      return () -> ActionUtil.performAction(action, e);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Finds a project from the most recently focused window and wraps it in a project data context.
   * With a nonzero flag it may fall back to the open projects, and it returns null when the list
   * is empty or the project is disposed.
   */
  private static @Nullable DataContext getFocusedProjectContext(short keyHigh, char keyMid, int keyLow) {
    long sequentNum = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16
                      | (long)keyLow << 32 >>> 32;
    int flag = ControlFlags.current();
    // getMostRecentFocusedWindow can return null. The data-context lookup below maps that case to
    // a null project.
    Window frame = WindowManager.getInstance().getMostRecentFocusedWindow();
    Object projectSource = frame;
    // When the flag is nonzero, the project is read under CommonDataKeys.PROJECT from the data
    // context of the focused window.
    if (flag != 0) {
      projectSource = frame == null ? null : CommonDataKeys.PROJECT.getData(DataManager.getInstance()
                                                                                     .getDataContext(frame));
    }
    Project project = (Project) projectSource;

    if (keyMid > 0 && flag != 0 && project == null) {
      Project[] projects = ProjectManager.getInstance()
                                         .getOpenProjects();
      // The index starts at the flag value. When keyLow is positive, an empty project list returns
      // null and otherwise the first open project is taken.
      int index = flag;
      if (keyLow > 0) {
        if (projects.length == 0) {
          return null;
        }
        index = 0;
      }
      project = projects[index];
    }

    // When the flag is nonzero, a disposed project yields null instead of a context built over it.
    if (flag != 0 && project.isDisposed()) {
      return null;
    }
    return SimpleDataContext.getProjectContext(project);
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int indexCode, int seedCode, int key) {
    // Mixes the caller's indexCode with key, the low 32 bits of its sequence number, and a
    // constant, keeping 16 bits. Callers must pass values whose result falls in 0 to 11, the table
    // size. The same call site reaches a different entry if key changes.
    int index = (indexCode ^ key ^ 0x43ef) & 0xffff;
    // Once an entry is cached, later calls return it without decoding again.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      // The low byte of the still-encoded first char selects an offset from a fixed 256-case
      // table. That offset is subtracted from both key bytes below.
      switch (chars[0] & 0xff) {
      case 0:
        offset = 238;
        break;
      case 1:
        offset = 139;
        break;
      case 2:
        offset = 157;
        break;
      case 3:
        offset = 143;
        break;
      case 4:
        offset = 207;
        break;
      case 5:
        offset = 12;
        break;
      case 6:
        offset = 253;
        break;
      case 7:
        offset = 195;
        break;
      case 8:
        offset = 53;
        break;
      case 9:
        offset = 81;
        break;
      case 10:
        offset = 127;
        break;
      case 11:
        offset = 199;
        break;
      case 12:
        offset = 94;
        break;
      case 13:
        offset = 21;
        break;
      case 14:
        offset = 225;
        break;
      case 15:
        offset = 42;
        break;
      case 16:
        offset = 39;
        break;
      case 17:
        offset = 15;
        break;
      case 18:
        offset = 219;
        break;
      case 19:
        offset = 87;
        break;
      case 20:
        offset = 97;
        break;
      case 21:
        offset = 232;
        break;
      case 22:
        offset = 10;
        break;
      case 23:
        offset = 179;
        break;
      case 24:
        offset = 209;
        break;
      case 25:
        offset = 68;
        break;
      case 26:
        offset = 190;
        break;
      case 27:
        offset = 167;
        break;
      case 28:
        offset = 244;
        break;
      case 29:
        offset = 11;
        break;
      case 30:
        offset = 188;
        break;
      case 31:
        offset = 224;
        break;
      case 32:
        offset = 230;
        break;
      case 33:
        offset = 40;
        break;
      case 34:
        offset = 165;
        break;
      case 35:
        offset = 233;
        break;
      case 36:
        offset = 159;
        break;
      case 37:
        offset = 171;
        break;
      case 38:
        offset = 137;
        break;
      case 39:
        offset = 242;
        break;
      case 40:
        offset = 254;
        break;
      case 41:
        offset = 197;
        break;
      case 42:
        offset = 164;
        break;
      case 43:
        offset = 138;
        break;
      case 44:
        offset = 100;
        break;
      case 45:
        offset = 3;
        break;
      case 46:
        offset = 205;
        break;
      case 47:
        offset = 6;
        break;
      case 48:
        offset = 248;
        break;
      case 49:
        offset = 44;
        break;
      case 50:
        offset = 121;
        break;
      case 51:
        offset = 122;
        break;
      case 52:
        offset = 129;
        break;
      case 53:
        offset = 180;
        break;
      case 54:
        offset = 152;
        break;
      case 55:
        offset = 75;
        break;
      case 56:
        offset = 140;
        break;
      case 57:
        offset = 153;
        break;
      case 58:
        offset = 200;
        break;
      case 59:
        offset = 82;
        break;
      case 60:
        offset = 104;
        break;
      case 61:
        offset = 130;
        break;
      case 62:
        offset = 4;
        break;
      case 63:
        offset = 55;
        break;
      case 64:
        offset = 61;
        break;
      case 65:
        offset = 73;
        break;
      case 66:
        offset = 214;
        break;
      case 67:
        offset = 41;
        break;
      case 68:
        offset = 255;
        break;
      case 69:
        offset = 126;
        break;
      case 70:
        offset = 194;
        break;
      case 71:
        offset = 124;
        break;
      case 72:
        offset = 227;
        break;
      case 73:
        offset = 198;
        break;
      case 74:
        offset = 58;
        break;
      case 75:
        offset = 36;
        break;
      case 76:
        offset = 208;
        break;
      case 77:
        offset = 116;
        break;
      case 78:
        offset = 26;
        break;
      case 79:
        offset = 109;
        break;
      case 80:
        offset = 193;
        break;
      case 81:
        offset = 150;
        break;
      case 82:
        offset = 146;
        break;
      case 83:
        offset = 245;
        break;
      case 84:
        offset = 173;
        break;
      case 85:
        offset = 181;
        break;
      case 86:
        offset = 13;
        break;
      case 87:
        offset = 118;
        break;
      case 88:
        offset = 27;
        break;
      case 89:
        offset = 25;
        break;
      case 90:
        offset = 155;
        break;
      case 91:
        offset = 149;
        break;
      case 92:
        offset = 175;
        break;
      case 93:
        offset = 162;
        break;
      case 94:
        offset = 226;
        break;
      case 95:
        offset = 115;
        break;
      case 96:
        offset = 110;
        break;
      case 97:
        offset = 20;
        break;
      case 98:
        offset = 249;
        break;
      case 99:
        offset = 8;
        break;
      case 100:
        offset = 178;
        break;
      case 101:
        offset = 91;
        break;
      case 102:
        offset = 133;
        break;
      case 103:
        offset = 59;
        break;
      case 104:
        offset = 120;
        break;
      case 105:
        offset = 252;
        break;
      case 106:
        offset = 142;
        break;
      case 107:
        offset = 43;
        break;
      case 108:
        offset = 176;
        break;
      case 109:
        offset = 235;
        break;
      case 110:
        offset = 185;
        break;
      case 111:
        offset = 98;
        break;
      case 112:
        offset = 151;
        break;
      case 113:
        offset = 247;
        break;
      case 114:
        offset = 54;
        break;
      case 115:
        offset = 37;
        break;
      case 116:
        offset = 141;
        break;
      case 117:
        offset = 96;
        break;
      case 118:
        offset = 57;
        break;
      case 119:
        offset = 19;
        break;
      case 120:
        offset = 156;
        break;
      case 121:
        offset = 241;
        break;
      case 122:
        offset = 88;
        break;
      case 123:
        offset = 0;
        break;
      case 124:
        offset = 154;
        break;
      case 125:
        offset = 166;
        break;
      case 126:
        offset = 136;
        break;
      case 127:
        offset = 86;
        break;
      case 128:
        offset = 72;
        break;
      case 129:
        offset = 204;
        break;
      case 130:
        offset = 192;
        break;
      case 131:
        offset = 103;
        break;
      case 132:
        offset = 231;
        break;
      case 133:
        offset = 74;
        break;
      case 134:
        offset = 107;
        break;
      case 135:
        offset = 187;
        break;
      case 136:
        offset = 223;
        break;
      case 137:
        offset = 114;
        break;
      case 138:
        offset = 2;
        break;
      case 139:
        offset = 170;
        break;
      case 140:
        offset = 144;
        break;
      case 141:
        offset = 212;
        break;
      case 142:
        offset = 93;
        break;
      case 143:
        offset = 117;
        break;
      case 144:
        offset = 125;
        break;
      case 145:
        offset = 76;
        break;
      case 146:
        offset = 222;
        break;
      case 147:
        offset = 70;
        break;
      case 148:
        offset = 66;
        break;
      case 149:
        offset = 237;
        break;
      case 150:
        offset = 217;
        break;
      case 151:
        offset = 45;
        break;
      case 152:
        offset = 24;
        break;
      case 153:
        offset = 211;
        break;
      case 154:
        offset = 203;
        break;
      case 155:
        offset = 191;
        break;
      case 156:
        offset = 23;
        break;
      case 157:
        offset = 215;
        break;
      case 158:
        offset = 32;
        break;
      case 159:
        offset = 9;
        break;
      case 160:
        offset = 60;
        break;
      case 161:
        offset = 47;
        break;
      case 162:
        offset = 102;
        break;
      case 163:
        offset = 69;
        break;
      case 164:
        offset = 161;
        break;
      case 165:
        offset = 218;
        break;
      case 166:
        offset = 79;
        break;
      case 167:
        offset = 7;
        break;
      case 168:
        offset = 34;
        break;
      case 169:
        offset = 184;
        break;
      case 170:
        offset = 77;
        break;
      case 171:
        offset = 228;
        break;
      case 172:
        offset = 105;
        break;
      case 173:
        offset = 64;
        break;
      case 174:
        offset = 83;
        break;
      case 175:
        offset = 85;
        break;
      case 176:
        offset = 33;
        break;
      case 177:
        offset = 49;
        break;
      case 178:
        offset = 16;
        break;
      case 179:
        offset = 128;
        break;
      case 180:
        offset = 28;
        break;
      case 181:
        offset = 234;
        break;
      case 182:
        offset = 172;
        break;
      case 183:
        offset = 108;
        break;
      case 184:
        offset = 89;
        break;
      case 185:
        offset = 123;
        break;
      case 186:
        offset = 106;
        break;
      case 187:
        offset = 250;
        break;
      case 188:
        offset = 90;
        break;
      case 189:
        offset = 168;
        break;
      case 190:
        offset = 38;
        break;
      case 191:
        offset = 119;
        break;
      case 192:
        offset = 17;
        break;
      case 193:
        offset = 30;
        break;
      case 194:
        offset = 101;
        break;
      case 195:
        offset = 239;
        break;
      case 196:
        offset = 163;
        break;
      case 197:
        offset = 65;
        break;
      case 198:
        offset = 186;
        break;
      case 199:
        offset = 67;
        break;
      case 200:
        offset = 246;
        break;
      case 201:
        offset = 148;
        break;
      case 202:
        offset = 206;
        break;
      case 203:
        offset = 160;
        break;
      case 204:
        offset = 92;
        break;
      case 205:
        offset = 134;
        break;
      case 206:
        offset = 196;
        break;
      case 207:
        offset = 111;
        break;
      case 208:
        offset = 99;
        break;
      case 209:
        offset = 183;
        break;
      case 210:
        offset = 80;
        break;
      case 211:
        offset = 48;
        break;
      case 212:
        offset = 236;
        break;
      case 213:
        offset = 243;
        break;
      case 214:
        offset = 177;
        break;
      case 215:
        offset = 132;
        break;
      case 216:
        offset = 213;
        break;
      case 217:
        offset = 46;
        break;
      case 218:
        offset = 145;
        break;
      case 219:
        offset = 52;
        break;
      case 220:
        offset = 35;
        break;
      case 221:
        offset = 147;
        break;
      case 222:
        offset = 201;
        break;
      case 223:
        offset = 29;
        break;
      case 224:
        offset = 216;
        break;
      case 225:
        offset = 84;
        break;
      case 226:
        offset = 31;
        break;
      case 227:
        offset = 131;
        break;
      case 228:
        offset = 22;
        break;
      case 229:
        offset = 14;
        break;
      case 230:
        offset = 202;
        break;
      case 231:
        offset = 182;
        break;
      case 232:
        offset = 135;
        break;
      case 233:
        offset = 56;
        break;
      case 234:
        offset = 50;
        break;
      case 235:
        offset = 1;
        break;
      case 236:
        offset = 210;
        break;
      case 237:
        offset = 158;
        break;
      case 238:
        offset = 189;
        break;
      case 239:
        offset = 63;
        break;
      case 240:
        offset = 78;
        break;
      case 241:
        offset = 62;
        break;
      case 242:
        offset = 220;
        break;
      case 243:
        offset = 229;
        break;
      case 244:
        offset = 51;
        break;
      case 245:
        offset = 112;
        break;
      case 246:
        offset = 174;
        break;
      case 247:
        offset = 169;
        break;
      case 248:
        offset = 18;
        break;
      case 249:
        offset = 95;
        break;
      case 250:
        offset = 221;
        break;
      case 251:
        offset = 240;
        break;
      case 252:
        offset = 251;
        break;
      case 253:
        offset = 113;
        break;
      case 254:
        offset = 71;
        break;
      default:
        offset = 5;
        break;
      }

      // The two starting keys come from seedCode XOR key: bits 0 to 7 for even positions and bits
      // 8 to 15 for odd ones, each minus the offset and wrapped into 0 to 255. For example, a low
      // byte of 16 with an offset of 20 gives -4, which becomes 252.
      int seed = seedCode ^ key;
      int evenKey = (seed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Each char is XORed with the running key for its position's parity. That key then rotates
      // right by 3 within 8 bits and mixes in the decoded char, so each char depends on every
      // earlier char of the same parity. For example, rotating 1 gives (0 | 32) & 0xff = 32 before
      // the XOR.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Stores the interned result so later lookups of this index reuse it.
      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged. The
    // declared RuntimeException return type lets callers write throw sneakyThrow(t), which the
    // compiler treats as ending the block.
    throw (T) thrown;
  }
}
