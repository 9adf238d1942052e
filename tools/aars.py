#!/usr/bin/env python3
"""Puts the AAR libraries that Maven resolved on the class paths and makes R with Debian's aapt.

Run by exec-maven-plugin in generate-sources: argv[1] is the project folder, argv[2] the
framework-res.apk to link against. It reads target/aars-main.txt and target/aars-test.txt
(written by dependency:build-classpath), unzips each AAR's classes into target/classes (test-only
AARs into target/test-classes), runs aapt over src/main/res and the AARs' res, and writes the
test_config.properties that tells Robolectric where the resource apk and the manifest are.
"""
import os
import re
import subprocess
import sys
import zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")


def aars(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    with open(path) as fh:
        return [p for p in fh.read().strip().split(os.pathsep) if p]


def unpack_classes(jar, into):
    with zipfile.ZipFile(jar) as zf:
        for entry in zf.namelist():
            if entry.endswith(".class"):
                zf.extract(entry, into)


main_aars = aars("aars-main.txt")
test_aars = [a for a in aars("aars-test.txt") if a not in main_aars]
res_dirs, packages = [], []
for aar, classes in [(a, "classes") for a in main_aars] + [(a, "test-classes") for a in test_aars]:
    out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as zf:
            zf.extractall(out)
    for root, _, names in os.walk(out):
        for name in names:
            if name.endswith(".jar"):
                unpack_classes(os.path.join(root, name), os.path.join(target, classes))
    if classes != "classes":
        continue
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
    r_txt = os.path.join(out, "R.txt")
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        with open(os.path.join(out, "AndroidManifest.xml")) as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))

manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
generated = os.path.join(target, "generated-sources", "aapt")
apk = os.path.join(target, "resources.ap_")
os.makedirs(generated, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
           "-S", os.path.join(base, "src", "main", "res")]
for res in res_dirs:
    command += ["-S", res]
if packages:
    command += ["--extra-packages", ":".join(packages)]
command += ["-J", generated, "-F", apk]
subprocess.run(command, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as fh:
    fh.write("android_resource_apk=%s\nandroid_merged_manifest=%s\n"
             "android_custom_package=com.ixbeza.vocalforlocal\n" % (apk, manifest))
