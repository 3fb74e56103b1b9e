#!/usr/bin/env python3
"""Maven puts no AAR on a class path and runs no aapt: this does both (pom.xml calls it in generate-sources).
Argument: the android-all jar.

- Each AAR in target/aar: classes.jar and libs/*.jar go into target/classes (the compile and test class path);
  res/ and assets/ go to aapt.
- Debian's aapt makes R for the app, for com.obriria.afbilling and for every AAR package with resources, and packs
  the resources for Robolectric (com/android/tools/test_config.properties).
- target/kotlin-sources.txt and target/java-sources.txt: the main sources that kotlinc and javac compile (src/main/java,
  the stand-ins in stubs/ and the generated R).
- A copy of android-all without Kotlin module files for kotlinc.
- aapt is older than the AARs' resources: `<id name=".."/>` becomes `<item type="id" ../>`, an attribute listed twice
  in one styleable is listed once, a framework attribute is not given a format again, and a layout's `@id/` reference
  declares the id (`@+id/`) as it may come before the view that declares it.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
TARGET = "target"
FRAMEWORK = os.environ.get("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
GEN = os.path.join(TARGET, "generated-sources", "r")
ASSETS = os.path.join(TARGET, "assets")
CLASSES = os.path.join(TARGET, "classes")


def fix_values(path):
    text = open(path, encoding="utf-8").read()
    new = re.sub(r"<id name=", '<item type="id" name=', text)
    new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


def unpack(aar, dest):
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name in ("classes.jar", "AndroidManifest.xml") or name.startswith(("libs/", "res/", "assets/")):
                z.extract(name, dest)
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                # kotlinc finds top-level Kotlin functions (viewModelScope, preferencesDataStore) through the
                # jar's META-INF/*.kotlin_module, so those are kept
                z.extractall(CLASSES, [n for n in z.namelist()
                                       if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    for values in glob.glob(os.path.join(dest, "res", "values*", "*.xml")):
        fix_values(values)
    for xml in glob.glob(os.path.join(dest, "res", "layout*", "*.xml")):
        text = open(xml, encoding="utf-8").read()
        if '"@id/' in text:
            open(xml, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))


def strip_kotlin_modules(android_all):
    """kotlinc 1.7 cannot read android-all's META-INF/*.kotlin_module (metadata 1.9): it compiles against a copy
    without them."""
    copy = os.path.join(TARGET, "android-all.jar")
    if os.path.isfile(copy) and os.path.getmtime(copy) >= os.path.getmtime(android_all):
        return
    with zipfile.ZipFile(android_all) as src, zipfile.ZipFile(copy + ".tmp", "w") as dst:
        for info in src.infolist():
            if not info.filename.endswith(".kotlin_module"):
                dst.writestr(info, src.read(info))
    os.replace(copy + ".tmp", copy)


def list_sources():
    kotlin, java = [], []
    for root in ("src/main/java", "stubs", GEN):
        for dirpath, _, files in os.walk(root):
            for name in sorted(files):
                path = os.path.join(dirpath, name)
                if name.endswith((".kt", ".java")):
                    kotlin.append(path)
                if name.endswith(".java"):
                    java.append(path)
    for name, paths in (("kotlin-sources.txt", kotlin), ("java-sources.txt", java)):
        with open(os.path.join(TARGET, name), "w") as f:
            f.write("\n".join(paths) + "\n")


def main():
    strip_kotlin_modules(sys.argv[1])
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(GEN, ignore_errors=True)
    shutil.rmtree(os.path.join(TARGET, "generated-r-aar"), ignore_errors=True)
    shutil.rmtree(ASSETS, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(ASSETS)
    res_dirs, packages = [], {"com.obriria.afbilling"}
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar"))):
        dest = aar[:-4]
        if not os.path.isdir(dest) or os.path.getmtime(aar) > os.path.getmtime(dest):
            unpack(aar, dest)
            os.utime(dest)
        if os.path.isdir(os.path.join(dest, "assets")):
            shutil.copytree(os.path.join(dest, "assets"), ASSETS, dirs_exist_ok=True)
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs += ["-S", res]
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.add(re.search(r'package="([^"]+)"', manifest).group(1))
    if os.path.isdir("src/main/assets"):
        shutil.copytree("src/main/assets", ASSETS, dirs_exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                    "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", *res_dirs, "-A", ASSETS,
                    "-I", FRAMEWORK, "-J", GEN, "--extra-packages", ":".join(sorted(packages)),
                    "-F", os.path.join(TARGET, "resources.ap_")], check=True)
    # The AARs' own R classes are compiled here; the app's and the library's R stay sources for the Kotlin compile.
    libs = []
    for package in packages - {"com.obriria.afbilling"}:
        source = os.path.join(GEN, *package.split("."), "R.java")
        moved = os.path.join(TARGET, "generated-r-aar", *package.split("."), "R.java")
        os.makedirs(os.path.dirname(moved), exist_ok=True)
        shutil.move(source, moved)
        libs.append(moved)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", CLASSES, *libs], check=True)
    list_sources()
    config = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    root = os.getcwd()
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={root}/src/main/AndroidManifest.xml\n"
                f"android_merged_assets={root}/{ASSETS}\n"
                f"android_resource_apk={root}/{TARGET}/resources.ap_\n"
                "android_custom_package=com.dravitia.lightroom\n")


if __name__ == "__main__":
    sys.exit(main())
