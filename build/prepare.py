#!/usr/bin/env python3
"""Prepares the app's build: run by the root pom in generate-sources.

1. Unpacks each AAR that the root pom copied (classes.jar, libs/, res/, R.txt, manifest).
2. Copies each AAR's res/ with the rewrites that Debian's aapt (v1) needs.
3. Links the app's res/ with the libraries' through aapt: R for the app and each library
   package, and the resources file that Robolectric loads (test_config.properties).
4. Lays out the sources of src/main/java that build/excluded.txt does not name.
"""
import os, re, shutil, subprocess, sys, zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(TOP, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.brivotor.android.getbusy'


def unpack_aars():
    src, out = os.path.join(T, 'aar-files'), os.path.join(T, 'aars')
    libs = []
    for name in sorted(os.listdir(src)):
        lib = os.path.join(out, name[:-4])
        libs.append(lib)
        marker = os.path.join(lib, '.unpacked')
        if os.path.exists(marker) and os.path.getmtime(marker) >= os.path.getmtime(os.path.join(src, name)):
            continue
        shutil.rmtree(lib, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(src, name)) as z:
            for e in z.namelist():
                if e in ('classes.jar', 'R.txt', 'AndroidManifest.xml') or e.startswith(('res/', 'libs/')):
                    z.extract(e, lib)
        if not os.path.exists(os.path.join(lib, 'classes.jar')):
            zipfile.ZipFile(os.path.join(lib, 'classes.jar'), 'w').close()
        if os.path.isdir(os.path.join(lib, 'res')):
            fix_res(os.path.join(lib, 'res'), os.path.join(lib, 'res-fixed'))
        open(marker, 'w').close()
    return libs


def fix_res(src, dst):
    """Rewrites what aapt v1 refuses in newer library resources."""
    macros, fractions = {}, set()
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                fractions.update(re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', text))
    for root, _, files in os.walk(src):
        for f in files:
            p = os.path.join(root, f)
            rel = os.path.relpath(p, src)
            folder = rel.split(os.sep)[0]
            m = re.search(r'-v(\d+)$', folder)
            if m and int(m.group(1)) > 29:
                continue
            q = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q)
                continue
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], open(p, encoding='utf-8').read())
            text = re.sub(r'@dimen/([\w.]+)', lambda m: ('@fraction/' if m.group(1) in fractions else '@dimen/')
                          + m.group(1), text)
            if folder.startswith('values'):
                text = fix_values(text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            open(q, 'w', encoding='utf-8').write(text)


def fix_values(text):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>',
                  r'<item name="\1" type="fraction">\2%</item>', text)

    def styleable(m):
        seen, out = set(), []
        for attr in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                attr = re.sub(r'\s+format="[^"]*"', '', attr)
            out.append(attr)
        return m.group(1) + '\n'.join(out) + m.group(3)

    return re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)


def lstar():
    """A tiny package 'android' that declares the attributes newer libraries use beyond API 29."""
    d = os.path.join(T, 'lstar')
    apk = os.path.join(d, 'lstar.apk')
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res', 'values', 'public.xml'), 'w').write(
        '<resources><public type="attr" name="lStar" id="0x01010647"/>'
        '<attr name="lStar" format="float"/></resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk], check=True)
    return apk


def manifest_package(lib):
    m = os.path.join(lib, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    found = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
    return found.group(1) if found else None


def link(libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    robo = os.path.join(T, 'robolectric')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(robo, 'com', 'android', 'tools'), exist_ok=True)
    manifest = os.path.join(TOP, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(robo, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--max-res-version', '29',
           '--no-version-vectors', '-M', manifest, '-I', FRAMEWORK, '-I', lstar(), '-J', gen, '-F', apk,
           '--output-text-symbols', T, '-S', os.path.join(TOP, 'src', 'main', 'res')]
    packages = {}
    for lib in libs:
        pkg = manifest_package(lib)
        rtxt = os.path.join(lib, 'R.txt')
        if os.path.isdir(os.path.join(lib, 'res-fixed')):
            cmd += ['-S', os.path.join(lib, 'res-fixed')]
        if pkg and pkg != PACKAGE and os.path.exists(rtxt) and os.path.getsize(rtxt):
            packages.setdefault(pkg, []).append(rtxt)
    subprocess.run(cmd, check=True)
    final = symbols(os.path.join(T, 'R.txt'))
    for pkg, rtxts in packages.items():
        wanted = {}
        for rtxt in rtxts:
            wanted.update(symbols(rtxt))
        write_r(gen, pkg, {k: final.get(k, ('int', '0') if v[0] == 'int' else ('int[]', '{ }'))
                           for k, v in wanted.items()})
    with open(os.path.join(robo, 'com', 'android', 'tools', 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, PACKAGE))


def symbols(rtxt):
    """(type, name) -> (java type, value) from an R.txt."""
    out = {}
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(gen, pkg, syms):
    """A library's R holding just the symbols of its R.txt, with the values the app linked."""
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    by_type = {}
    for (t, name), (jt, value) in sorted(syms.items()):
        by_type.setdefault(t, []).append('    public static final %s %s = %s;' % (jt, name, value))
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for t, fields in sorted(by_type.items()):
            f.write('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(fields)))
        f.write('}\n')


def layout_sources():
    src = os.path.join(TOP, 'src', 'main', 'java')
    out = os.path.join(T, 'src-main')
    excluded = {l.strip() for l in open(os.path.join(TOP, 'build', 'excluded.txt'))
                if l.strip() and not l.startswith('#')}
    shutil.rmtree(out, ignore_errors=True)
    # Every build compiles the whole list: classes of files now left out must not linger.
    shutil.rmtree(os.path.join(T, 'app', 'classes'), ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excluded or not f.endswith(('.kt', '.java')):
                continue
            q = os.path.join(out, rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            os.symlink(os.path.join(root, f), q)


if __name__ == '__main__':
    link(unpack_aars())
    layout_sources()
