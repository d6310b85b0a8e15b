#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin at generate-sources).

1. Puts the classes of the AAR dependencies on the class paths: each AAR's classes.jar and
   libs/*.jar are unpacked into target/classes (test-only AARs into target/test-classes).
2. Copies the sources that compile (src/main/java less excluded-sources.txt, and stubs/) into
   target/included-sources, which the Kotlin and Java compilers read.
3. Compiles src/main/res, src/main/assets and the AARs' res/ with Debian's aapt into
   target/resources.ap_, and writes the R classes from aapt's R.txt: every R package of the app
   gets all symbols as constants, each AAR package the symbols of its own R.txt.
4. Writes com/android/tools/test_config.properties, which Robolectric reads to load them.

usage: android_build.py BASEDIR TARGETDIR STUBS [MAIN] [EXCLUDED_FILE]
  STUBS: "all", "none" or a comma list of stubs/ folders; MAIN: "no" leaves src/main/java out
"""
import fnmatch
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, TARGET, STUBS = sys.argv[1], sys.argv[2], sys.argv[3] if len(sys.argv) > 3 else "all"
MAIN_SOURCES = (sys.argv[4] if len(sys.argv) > 4 else "yes") == "yes"
EXCLUDED_FILE = sys.argv[5] if len(sys.argv) > 5 else os.path.join(BASE, "excluded-sources.txt")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.fensanix"
# the packages the code imports an R class from, besides APP_PACKAGE
MODULE_PACKAGES = [
    "com.fensanix.moose", "com.fensanix.puffin", "com.fensanix.framework", "com.fensanix.core.ui",
    "com.fensanix.events", "com.fensanix.features.checkout", "com.fensanix.features.omni_search",
    "com.fensanix.locales", "com.fensanix.mapping", "com.fensanix.notifications",
    "com.fensanix.user", "com.fensanix.features.common", "data.mock",
]


def read_paths(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack_jar(jar, dest, services):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n.endswith("module-info.class") or n.startswith("META-INF/versions/"):
                continue
            if n.startswith("META-INF/") and not n.startswith("META-INF/services/") \
                    and not n.endswith(".kotlin_module"):
                continue
            if n.startswith("META-INF/services/"):
                services.setdefault(n, []).append(z.read(n).decode())
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(n))


def unpack_aars(aars, dest):
    stamp = os.path.join(dest, ".aars-" + hashlib.sha1(("2\n" + "\n".join(sorted(aars))).encode()).hexdigest())
    if os.path.exists(stamp):
        return
    services = {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    tmp = os.path.join(TARGET, "aar-jars", os.path.basename(aar) + "-" + n.replace("/", "_"))
                    os.makedirs(os.path.dirname(tmp), exist_ok=True)
                    with open(tmp, "wb") as f:
                        f.write(z.read(n))
                    unpack_jar(tmp, dest, services)
    for n, parts in services.items():
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w") as f:
            f.write("\n".join(p.strip() for p in parts) + "\n")
    open(stamp, "w").close()


# ---------------------------------------------------------------- sources

def excluded_patterns():
    path = EXCLUDED_FILE
    if not os.path.exists(path):
        return []
    pats = []
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if line:
            pats.append(line)
    return pats


def is_excluded(rel, pats):
    for p in pats:
        if p.endswith("/"):
            if rel.startswith(p):
                return True
        elif fnmatch.fnmatchcase(rel, p):
            return True
    return False


def sync_tree(files, dest):
    """files: {relative path: source path}. Copies changed files and removes stale ones."""
    for root, _, names in os.walk(dest):
        for n in names:
            rel = os.path.relpath(os.path.join(root, n), dest)
            if rel not in files:
                os.remove(os.path.join(root, n))
    for rel, src in files.items():
        out = os.path.join(dest, rel)
        if os.path.exists(out) and os.path.getmtime(out) >= os.path.getmtime(src) \
                and os.path.getsize(out) == os.path.getsize(src):
            continue
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copy2(src, out)


def collect_sources():
    files = {}
    pats = excluded_patterns()
    src = os.path.join(BASE, "src/main/java")
    for root, _, names in os.walk(src if MAIN_SOURCES else os.devnull):
        for n in names:
            full = os.path.join(root, n)
            rel = os.path.relpath(full, src)
            if (n.endswith(".kt") or n.endswith(".java")) and not is_excluded(rel, pats):
                files[rel] = full
    stubs = os.path.join(BASE, "stubs")
    if os.path.isdir(stubs) and STUBS != "none":
        wanted = None if STUBS == "all" else set(STUBS.split(","))
        for lib in sorted(os.listdir(stubs)):
            if wanted is not None and lib not in wanted:
                continue
            for root, _, names in os.walk(os.path.join(stubs, lib)):
                for n in names:
                    if n.endswith(".kt") or n.endswith(".java"):
                        full = os.path.join(root, n)
                        files[os.path.join("_stubs", lib, os.path.relpath(full, os.path.join(stubs, lib)))] = full
    sync_tree(files, os.path.join(TARGET, "included-sources"))


# ---------------------------------------------------------------- resources

MACRO_RE = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_values(text, macros):
    text = MACRO_RE.sub("", text)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def fix_styleable(m):
        body = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', m.group(0))
        body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", body)
        return body.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", fix_styleable, text, flags=re.S)
    return text


def copy_aar_res(aar, dest, macros):
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if not n.startswith("res/") or n.endswith("/"):
                continue
            folder = n.split("/")[1]
            m = re.search(r"-v(\d+)", folder)
            if m and int(m.group(1)) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if folder.startswith("values"):
                    text = fix_values(text, macros)
                else:
                    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                    if folder.startswith("layout"):
                        text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in z.namelist() else ""
    return re.search(r'package="([^"]+)"', manifest).group(1), rtxt


def parse_rtxt(text):
    """-> {(type, name): (javatype, value)} keeping order"""
    out = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def write_r(package, symbols, final, dest):
    by_type = {}
    for (t, name), (jt, value) in symbols.items():
        by_type.setdefault(t, []).append((name, jt, value))
    mod = "public static final" if final else "public static"
    lines = ["package %s;" % package, "", "public final class R {"]
    for t in sorted(by_type):
        lines.append("  public static final class %s {" % t)
        for name, jt, value in by_type[t]:
            if jt == "int[]":
                lines.append("    %s int[] %s = %s;" % (mod, name, value))
            else:
                lines.append("    %s int %s = %s;" % (mod, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(dest, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    text = "\n".join(lines) + "\n"
    if not os.path.exists(out) or open(out).read() != text:
        with open(out, "w") as f:
            f.write(text)


def newest_mtime(paths):
    newest = 0
    for p in paths:
        if os.path.isfile(p):
            newest = max(newest, os.path.getmtime(p))
        for root, _, names in os.walk(p):
            newest = max(newest, os.path.getmtime(root))
            for n in names:
                newest = max(newest, os.path.getmtime(os.path.join(root, n)))
    return newest


def build_resources(aars):
    res_root = os.path.join(TARGET, "aar-res")
    macros = {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("res/values") and n.endswith(".xml"):
                    for m in MACRO_RE.finditer(z.read(n).decode("utf-8")):
                        macros[m.group(1)] = m.group(2)
    res_dirs, packages = [], []
    stamp = os.path.join(res_root, ".stamp-" + hashlib.sha1("\n".join(aars).encode()).hexdigest())
    fresh = not os.path.exists(stamp)
    if fresh:
        shutil.rmtree(res_root, ignore_errors=True)
    for aar in aars:
        dest = os.path.join(res_root, os.path.basename(aar)[:-4])
        if fresh:
            copy_aar_res(aar, dest, macros)
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        packages.append(aar_package(aar))
    if fresh:
        os.makedirs(res_root, exist_ok=True)
        open(stamp, "w").close()

    manifest = os.path.join(BASE, "src/main/AndroidManifest.xml")
    app_res = os.path.join(BASE, "src/main/res")
    assets = os.path.join(BASE, "src/main/assets")
    apk = os.path.join(TARGET, "resources.ap_")
    symbols_dir = os.path.join(TARGET, "r-symbols")
    r_dir = os.path.join(TARGET, "generated-sources/r")
    # aapt (API 29) has no navigation type: graphs in res/navigation are compiled as xml resources,
    # and R.navigation names the same ids
    nav_src = os.path.join(app_res, "navigation")
    nav_res = os.path.join(TARGET, "nav-res")
    nav_files = {}
    if os.path.isdir(nav_src):
        for n in os.listdir(nav_src):
            if n.endswith(".xml"):
                nav_files["xml/" + n] = os.path.join(nav_src, n)
    sync_tree(nav_files, nav_res)
    res_files = {}
    for root, _, names in os.walk(app_res):
        for n in names:
            rel = os.path.relpath(os.path.join(root, n), app_res)
            if not rel.startswith("navigation" + os.sep):
                res_files[rel] = os.path.join(root, n)
    app_res_copy = os.path.join(TARGET, "app-res")
    sync_tree(res_files, app_res_copy)
    inputs = [manifest, app_res, assets, stamp, os.path.abspath(__file__)]
    if not (os.path.exists(apk) and os.path.exists(os.path.join(symbols_dir, "R.txt"))
            and os.path.getmtime(apk) >= newest_mtime(inputs)):
        os.makedirs(symbols_dir, exist_ok=True)
        os.makedirs(os.path.join(TARGET, "aapt-java"), exist_ok=True)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--no-crunch",
               "-M", manifest, "-I", FRAMEWORK_RES]
        if res_files:
            cmd += ["-S", app_res_copy]
        if nav_files:
            cmd += ["-S", nav_res]
        for d in res_dirs:
            cmd += ["-S", d]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        cmd += ["-F", apk, "-J", os.path.join(TARGET, "aapt-java"), "--output-text-symbols", symbols_dir]
        result = subprocess.run(cmd, capture_output=True, text=True)
        if result.returncode != 0:
            sys.stderr.write(result.stdout + result.stderr)
            sys.exit("aapt failed")
    all_symbols = parse_rtxt(open(os.path.join(symbols_dir, "R.txt")).read())
    for rel in nav_files:
        name = os.path.basename(rel)[:-4]
        all_symbols[("navigation", name)] = all_symbols[("xml", name)]
    for package in [APP_PACKAGE] + MODULE_PACKAGES:
        write_r(package, all_symbols, True, r_dir)
    merged = {}
    for package, rtxt in packages:
        own = merged.setdefault(package, {})
        for key, (jt, value) in parse_rtxt(rtxt).items():
            if key in all_symbols:
                own[key] = all_symbols[key]
            elif jt == "int[]":
                own[key] = (jt, "{ }")
            else:
                own[key] = (jt, "0")
    for package, own in merged.items():
        if package != APP_PACKAGE and package not in MODULE_PACKAGES:
            write_r(package, own, False, r_dir)
    return apk, manifest


def main():
    main_aars = sorted(set(read_paths("aar-main.txt")))
    test_aars = sorted(set(read_paths("aar-test.txt")) - set(main_aars))
    os.makedirs(os.path.join(TARGET, "classes"), exist_ok=True)
    os.makedirs(os.path.join(TARGET, "test-classes"), exist_ok=True)
    unpack_aars(main_aars, os.path.join(TARGET, "classes"))
    unpack_aars(test_aars, os.path.join(TARGET, "test-classes"))
    collect_sources()
    apk, manifest = build_resources(main_aars)
    config = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


main()
