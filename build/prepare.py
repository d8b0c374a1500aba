#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): everything that plain Maven can't do for an Android app.

1. Puts the classes of the AARs that Maven resolved (target/aars.txt) on the class paths.
2. Makes R for com.solnezo.launcher and the binary resources for Robolectric with Debian's aapt,
   from src/main/res and the AARs' res folders, and an R for each AAR package that extends the app's.
3. Copies src/main/java without the files that README.md keeps out, so that they are out of both compilers.
4. Writes Robolectric's test_config.properties.
Usage: prepare.py <target dir> [<Maven local repository>]
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
APP_PACKAGE = "com.solnezo.launcher"
REPO = sys.argv[2] if len(sys.argv) > 2 else os.path.expanduser("~/.m2/repository")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")


def read_aars():
    """[(scope, path)] from maven-dependency-plugin's list."""
    out = []
    for line in open(os.path.join(TARGET, "aars.txt")):
        m = re.match(r"\s*([^:\s]+):([^:]+):aar:([^:]+):(\w+):(.+\.aar)", line.strip())
        if m:
            out.append((m.group(4), m.group(5).split(" ")[0]))
    return sorted(out)


def unpack_aars(aars):
    """Unzips each AAR once; puts its classes on the main or test class path when the set changed."""
    base = os.path.join(TARGET, "aars")
    stamp = os.path.join(base, "stamp")
    key = hashlib.sha1(repr(aars).encode() + b"kotlin_module owned").hexdigest()
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key
                 and os.path.isdir(os.path.join(TARGET, "classes")))
    dirs = []
    for scope, path in aars:
        name = os.path.basename(path)[:-4]
        d = os.path.join(base, name)
        dirs.append((scope, d))
        if fresh or not os.path.isdir(d):
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(path).extractall(d)
    if fresh:
        for scope, d in dirs:
            out = os.path.join(TARGET, "test-classes" if scope == "test" else "classes")
            os.makedirs(out, exist_ok=True)
            jars = [os.path.join(d, "classes.jar")]
            libs = os.path.join(d, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            # classes, and the Kotlin module files that let kotlinc find top-level functions
                            if (n.endswith(".class") and not n.startswith("META-INF/")) or n.endswith(".kotlin_module"):
                                z.extract(n, out)
        open(stamp, "w").write(key)
        for kind in ("classes", "test-classes"):
            out = os.path.join(TARGET, kind)
            owned = [os.path.relpath(os.path.join(r, f), out) for r, _, fs in os.walk(out) for f in fs] if os.path.isdir(out) else []
            open(os.path.join(base, "owned-" + kind), "w").write("\n".join(owned))
    prune_outputs(base)
    return [d for scope, d in dirs if scope != "test"]


def prune_outputs(base):
    """Deletes what an earlier compile left in the class folders beside the AAR classes, so that a class
    whose source is now kept out (or gone) can't be found there."""
    for kind in ("classes", "test-classes"):
        out = os.path.join(TARGET, kind)
        listed = os.path.join(base, "owned-" + kind)
        if not os.path.isdir(out) or not os.path.exists(listed):
            continue
        owned = set(open(listed).read().split("\n"))
        for root, _, files in os.walk(out):
            for f in files:
                path = os.path.join(root, f)
                if os.path.relpath(path, out) not in owned:
                    os.remove(path)


def fix_values(text, declared_ids):
    """aapt 1 rejects some constructs of current AAR resources; rewrites them to older forms."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # no format on android: attributes inside declare-styleable
    text = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?\s*/>',
                  r'<attr name="\2"/>', text)
    return text


def expand_macros(res_dirs):
    """material's <macro name="m">@x</macro>: its uses @macro/m are replaced by the value."""
    macros = {}
    for d in res_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(".xml") and "values" in os.path.basename(root):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def copy_aar_res(aar_dirs):
    """Copies each AAR's res folder with the fixes that aapt 1 needs; drops folders above API 29."""
    out_base = os.path.join(TARGET, "aar-res")
    shutil.rmtree(out_base, ignore_errors=True)
    srcs = [os.path.join(d, "res") for d in aar_dirs if os.path.isdir(os.path.join(d, "res"))]
    macros = expand_macros(srcs)
    outs = []
    for src in srcs:
        name = os.path.basename(os.path.dirname(src))
        dst = os.path.join(out_base, name)
        for folder in os.listdir(src):
            m = re.search(r"-v(\d+)$", folder)
            if m and int(m.group(1)) > 29:
                continue
            for root, _, files in os.walk(os.path.join(src, folder)):
                rel = os.path.relpath(root, src)
                os.makedirs(os.path.join(dst, rel), exist_ok=True)
                for f in files:
                    s, t = os.path.join(root, f), os.path.join(dst, rel, f)
                    if f.endswith(".xml"):
                        text = open(s, encoding="utf-8").read()
                        if folder.startswith("values"):
                            text = fix_values(text, None)
                            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                        open(t, "w", encoding="utf-8").write(text)
                    else:
                        shutil.copyfile(s, t)
        outs.append(dst)
    # ids that layouts use as @id/x before any @+id/x declares them
    used, declared = set(), set()
    for d in outs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(".xml"):
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    used.update(re.findall(r'"@id/([\w.]+)"', text))
                    declared.update(re.findall(r'"@\+id/([\w.]+)"', text))
                    declared.update(re.findall(r'<item type="id" name="([\w.]+)"', text))
    extra = sorted(used)
    if extra:
        ids = os.path.join(out_base, "extra-ids", "values")
        os.makedirs(ids)
        with open(os.path.join(ids, "ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in extra) + "</resources>\n")
        outs.append(os.path.dirname(ids))
    return outs


def package_names(aar_dirs):
    names = set()
    for d in aar_dirs:
        m = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
            if p and p.group(1) != APP_PACKAGE:
                names.add(p.group(1))
    return sorted(names)


def android_all():
    jar = os.path.join(REPO, "org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar")
    if not os.path.exists(jar):
        sys.exit("android-all jar not found: " + jar)
    return jar


def newer_framework_res(res_dirs):
    """Framework resources newer than Debian's framework-res (API 29) that the AARs name, as a small extra
    'android' package whose ids are those of android-all; returns its path."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)", dump))
    wanted = set()
    for d in res_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(".xml"):
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    wanted.update("attr/" + a for a in re.findall(r'\bandroid:(\w+)\s*[=/"]', text))
                    wanted.update("attr/" + a for a in re.findall(r'name="android:(\w+)"', text))
                    wanted.update("%s/%s" % m for m in re.findall(r"[@?]android:(?:attr/)?(\w+)/([\w.]+)", text))
                    wanted.update("attr/" + a for a in re.findall(r"\?android:(?:attr/)?(\w+)\b(?!/)", text))
    missing = sorted(w for w in wanted - known if "/" in w)
    if not missing:
        return None
    ids = {}
    jar = android_all()
    for kind in sorted({m.split("/")[0] for m in missing}):
        out = subprocess.run(["javap", "-cp", jar, "-constants", "android.R$" + kind], capture_output=True, text=True).stdout
        for name, value in re.findall(r"int (\w+) = (-?\d+);", out):
            ids["%s/%s" % (kind, name)] = int(value) & 0xffffffff
    found = [m for m in missing if m.replace(".", "_") in ids]
    base = os.path.join(TARGET, "android-extra")
    shutil.rmtree(base, ignore_errors=True)
    os.makedirs(os.path.join(base, "res", "values"))
    open(os.path.join(base, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    values = {"attr": '<attr name="%s" format="float|integer|reference|color|string|boolean|dimension|enum"/>',
              "color": '<color name="%s">#ff000000</color>', "dimen": '<dimen name="%s">0dp</dimen>',
              "style": '<style name="%s"/>', "string": '<string name="%s"></string>',
              "id": '<item type="id" name="%s"/>', "integer": '<integer name="%s">0</integer>',
              "bool": '<bool name="%s">false</bool>'}
    lines = []
    for m in found:
        kind, name = m.split("/")
        if kind in values:
            lines.append(values[kind] % name)
            lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[m.replace(".", "_")]))
    open(os.path.join(base, "res", "values", "extra.xml"), "w").write("<resources>\n%s\n</resources>\n" % "\n".join(lines))
    apk = os.path.join(base, "android-extra.apk")
    r = subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(base, "AndroidManifest.xml"),
                        "-S", os.path.join(base, "res"), "-F", apk], capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed on the extra framework resources")
    return apk


def run_aapt(aar_dirs):
    gen = os.path.join(TARGET, "r-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = copy_aar_res(aar_dirs)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    extra = newer_framework_res(res_dirs + [RES])
    if extra:
        cmd += ["-I", extra]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for d in res_dirs:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    r_java = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(r_java, encoding="utf-8").read()
    # non-final, so that the R classes of the AAR packages can extend it
    text = text.replace("public final class R {", "public class R {")
    text = re.sub(r"public static final class (\w+) \{", r"public static class \1 {", text)
    open(r_java, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for pkg in package_names(aar_dirs):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join("  public static final class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        open(os.path.join(d, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
    return gen


def kept_out():
    """The paths that README.md lists under its kept-out heading."""
    readme = os.path.join(ROOT, "README.md")
    out, inside = set(), False
    for line in open(readme, encoding="utf-8"):
        if line.startswith("## "):
            inside = line.strip().lower().startswith("## kept out")
        elif inside:
            out.update(re.findall(r"`(src/main/java/[^`]+)`", line))
    return out


def copy_sources(gen):
    dst = os.path.join(TARGET, "app-sources")
    shutil.rmtree(dst, ignore_errors=True)
    skip = kept_out()
    src = os.path.join(ROOT, "src/main/java")
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), ROOT)
            if rel in skip:
                continue
            t = os.path.join(dst, os.path.relpath(root, src), f)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copyfile(os.path.join(root, f), t)
    shutil.copytree(gen, dst, dirs_exist_ok=True)


def test_config():
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def main():
    aar_dirs = unpack_aars(read_aars())
    gen = run_aapt(aar_dirs)
    copy_sources(gen)
    test_config()


if __name__ == "__main__":
    main()
