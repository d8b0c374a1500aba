/*
 * Renders a generated message as indented text by reflecting over its accessor methods.
 * printMessage sorts the public no-argument getters by name and decides which of them hold list,
 * map or scalar fields. It passes each present value, with its field name, to appendField.
 * appendField prints one name-value line per element and calls printMessage again for nested
 * messages, two spaces deeper. Unknown fields come last, named by their field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class ProtoPrinter {
    /**
     * A shared run of 80 spaces that appendIndent copies from in chunks.
     */
    public static final char[] SPACES;

    static {
        char[] cArr = new char[80];
        SPACES = cArr;
        Arrays.fill(cArr, ' ');
    }

    public ProtoPrinter() {
    }

    public static void printMessage(GeneratedMessageBase message, StringBuilder sb2, int indent) {
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        TreeMap treeMap = new TreeMap();
        // A single pass sorts the methods into three groups. Any non-static method named set… is
        // recorded by name only, public no-argument has… methods are kept for presence checks, and
        // public no-argument get… methods go into a TreeMap so fields print in alphabetical getter
        // order.
        for (Method method2 : message.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method2.getModifiers()) && method2.getName().length() >= 3) {
                if (method2.getName().startsWith("set")) {
                    hashSet.add(method2.getName());
                } else if (Modifier.isPublic(method2.getModifiers()) && method2.getParameterTypes().length == 0) {
                    if (method2.getName().startsWith("has")) {
                        hashMap.put(method2.getName(), method2);
                    } else if (method2.getName().startsWith("get")) {
                        treeMap.put(method2.getName(), method2);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String fieldName = ((String) entry.getKey()).substring(3);
            // A list getter such as getTagsList prints under "Tags", one line per element; names
            // ending in OrBuilderList and a bare getList are not treated as lists.
            if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && !fieldName.equals("List")) {
                Method method = (Method) entry.getValue();
                if (method != null && method.getReturnType().equals(List.class)) {
                    appendField(sb2, indent, fieldName.substring(0, fieldName.length() - 4), GeneratedMessageBase.invokeMethod(method, message));
                    continue;
                }
            }
            if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {
                Method method3 = (Method) entry.getValue();
                // A map getter must also be public and not deprecated; getScoresMap prints as
                // "Scores".
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    appendField(sb2, indent, fieldName.substring(0, fieldName.length() - 3), GeneratedMessageBase.invokeMethod(method3, message));
                    continue;
                }
            }
            // A scalar field needs a matching setter name. A getXBytes getter is dropped when getX
            // also exists, so a string field is not printed twice, once as text and once as bytes.
            if (hashSet.contains("set" + fieldName) && (!fieldName.endsWith("Bytes") || !treeMap.containsKey("get".concat(String.valueOf(fieldName.substring(0, fieldName.length() - 5)))))) {
                Method getter = (Method) entry.getValue();
                Method hasMethod = (Method) hashMap.get("has".concat(String.valueOf(fieldName)));
                if (getter != null) {
                    Object obj = GeneratedMessageBase.invokeMethod(getter, message);
                    boolean present;
                    if (hasMethod == null) {
                        // Without a has-method, only non-default values are printed.
                        if (obj instanceof Boolean) {
                            present = (Boolean) obj;
                        } else if (obj instanceof Integer) {
                            present = ((Integer) obj).intValue() != 0;
                        } else if (obj instanceof Float) {
                            // Because raw bits are compared, -0.0 counts as present while 0.0 does
                            // not.
                            present = Float.floatToRawIntBits(((Float) obj).floatValue()) != 0;
                        } else if (obj instanceof Double) {
                            present = Double.doubleToRawLongBits(((Double) obj).doubleValue()) != 0L;
                        } else if (obj instanceof String) {
                            present = !obj.equals("");
                        } else if (obj instanceof ByteSequence) {
                            present = !obj.equals(ByteSequence.EMPTY);
                        } else if (obj instanceof ProtoMessage) {
                            // A message counts as unset only when it is the very default instance
                            // returned by dynamicMethod(6).
                            present = obj != ((GeneratedMessageBase) obj).dynamicMethod(6);
                        } else if (obj instanceof Enum) {
                            // The first enum constant, with ordinal 0, is treated as the default.
                            present = ((Enum) obj).ordinal() != 0;
                        } else {
                            // A value of any other type is always printed.
                            present = true;
                        }
                    } else {
                        // A field with a has-method prints whenever that method returns true, even
                        // if it holds a default value.
                        present = (Boolean) GeneratedMessageBase.invokeMethod(hasMethod, message);
                    }
                    if (present) {
                        appendField(sb2, indent, fieldName, obj);
                    }
                }
            }
        }
        UnknownFieldStore unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int i14 = 0; i14 < unknownFields.count; i14++) {
                // Shifting the tag right by three gives the field number, so tag 26 prints as
                // field 3.
                appendField(sb2, indent, String.valueOf(unknownFields.tags[i14] >>> 3), unknownFields.values[i14]);
            }
        }
    }

    /**
     * Appends indent spaces in chunks of at most 80. An indent of 170 appends 80, 80 and 10
     * spaces, and an indent of zero or less appends nothing.
     */
    public static void appendIndent(int indent, StringBuilder sb2) {
        while (indent > 0) {
            char[] cArr = SPACES;
            sb2.append(cArr, 0, Math.min(indent, cArr.length));
            indent -= cArr.length;
        }
    }

    public static void appendField(StringBuilder sb2, int indent, String name, Object obj) {
        String snakeName;
        // Lists and maps print as repeated entries under the same name, each on its own line; each
        // map entry then goes through the Map.Entry branch.
        if (obj instanceof List) {
            Iterator it = ((List) obj).iterator();
            while (it.hasNext()) {
                appendField(sb2, indent, name, it.next());
            }
            return;
        }
        if (obj instanceof Map) {
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                appendField(sb2, indent, name, it2.next());
            }
            return;
        }
        sb2.append('\n');
        appendIndent(indent, sb2);
        // Converts camel case to snake case: the first character is lowercased and an underscore
        // goes before each later capital, so "FooBar" becomes "foo_bar".
        if (!name.isEmpty()) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(Character.toLowerCase(name.charAt(0)));
            for (int i11 = 1; i11 < name.length(); i11++) {
                char charAt = name.charAt(i11);
                if (Character.isUpperCase(charAt)) {
                    sb3.append("_");
                }
                sb3.append(Character.toLowerCase(charAt));
            }
            snakeName = sb3.toString();
        } else {
            snakeName = name;
        }
        sb2.append(snakeName);
        if (obj instanceof String) {
            sb2.append(": \"");
            String str3 = (String) obj;
            int length = str3.length();
            boolean hasSingleQuote = false;
            boolean hasDoubleQuote = false;
            boolean hasBackslash = false;
            boolean printable = true;
            for (int i12 = 0; i12 < length; i12++) {
                char charAt2 = str3.charAt(i12);
                // Any character outside printable ASCII causes the whole string to be escaped as
                // UTF-8 bytes by escapeBytes, and the quote handling below is then skipped.
                if (charAt2 < ' ' || charAt2 > '~') {
                    str3 = ResultUtils.escapeBytes(str3.getBytes(StandardCharsets.UTF_8));
                    printable = false;
                    break;
                }
                if (charAt2 == '\"') {
                    hasDoubleQuote = true;
                } else if (charAt2 == '\'') {
                    hasSingleQuote = true;
                } else if (charAt2 == '\\') {
                    hasBackslash = true;
                }
            }
            if (printable) {
                // Backslashes are doubled first so that the backslashes added for quotes below are
                // not doubled again; for example, a"b becomes a\"b.
                if (hasBackslash) {
                    str3 = str3.replace("\\", "\\\\");
                }
                if (hasSingleQuote) {
                    str3 = str3.replace("'", "\\'");
                }
                if (hasDoubleQuote) {
                    str3 = str3.replace("\"", "\\\"");
                }
            }
            sb2.append(str3);
            sb2.append('\"');
            return;
        }
        if (obj instanceof ByteSequence) {
            sb2.append(": \"");
            ByteSequence byteSequence = (ByteSequence) obj;
            int size = byteSequence.size();
            byte[] bytes;
            // An empty sequence uses the shared empty array instead of allocating a new one.
            if (size == 0) {
                bytes = ByteArrays.EMPTY_BYTES;
            } else {
                bytes = new byte[size];
                byteSequence.copyTo(bytes, size);
            }
            sb2.append(ResultUtils.escapeBytes(bytes));
            sb2.append('\"');
            return;
        }
        // A nested message opens a brace block, prints its fields two spaces deeper, and closes
        // the brace at the current indent.
        if (obj instanceof GeneratedMessageBase) {
            sb2.append(" {");
            printMessage((GeneratedMessageBase) obj, sb2, indent + 2);
            sb2.append("\n");
            appendIndent(indent, sb2);
            sb2.append("}");
            return;
        }
        // A map entry prints as a block holding a key line and a value line.
        if (obj instanceof Map.Entry) {
            int i13 = indent + 2;
            sb2.append(" {");
            Map.Entry entry = (Map.Entry) obj;
            appendField(sb2, i13, "key", entry.getKey());
            appendField(sb2, i13, "value", entry.getValue());
            sb2.append("\n");
            appendIndent(indent, sb2);
            sb2.append("}");
            return;
        }
        // Any remaining value, such as a number, boolean or enum, prints as its string form after
        // a colon.
        sb2.append(": ");
        sb2.append(obj);
    }
}
