#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class path, makes their
resources readable by Debian's aapt (v1), generates the R classes and the resource table with aapt, and
writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PROJECT_PACKAGES = ['com.telvinor.android.menu', 'com.telvinor.promotions']


def unpack(kind, classes_dir):
    """Unzips each AAR of a kind once and its jars into classes_dir; returns the unpacked folders."""
    folders = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', kind, '*.aar'))):
        folder = os.path.join(TARGET, 'aar', kind, os.path.basename(aar)[:-4])
        folders.append(folder)
        marker = os.path.join(classes_dir, 'META-INF', 'aar-' + os.path.basename(aar))
        if os.path.exists(marker):
            continue
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
        if os.path.isdir(os.path.join(folder, 'res')):
            patch(os.path.join(folder, 'res'))
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, 'w').close()
    return folders


def edit(path, change):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = change(text)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def dedupe_styleable(block):
    seen = set()

    def keep(m):
        name = m.group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            return re.sub(r'\s+format="[^"]*"', '', m.group(0))
        return m.group(0)
    return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', keep, block, flags=re.S)


def patch(res):
    """The aapt2-only constructs that aapt v1 rejects, rewritten or dropped."""
    for d in glob.glob(os.path.join(res, '*')):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            subprocess.run(['rm', '-rf', d], check=True)
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros, fractions = {}, set()
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', f.read(), re.S):
                macros[name] = value.strip()
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            fractions.update(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', f.read()))

    def fix(text):
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        for _ in range(3):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', lambda m: dedupe_styleable(m.group(0)), text, flags=re.S)
        text = re.sub(r'\s*<attr\b[^>]*name="android:lStar"[^>]*/>', '', text)
        text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
        text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
        text = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), text)
        return text
    for path in files:
        edit(path, fix)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            edit(path, lambda t: t.replace('"@id/', '"@+id/'))


ANDROID_LSTAR = 0x01010647  # android.R.attr.lStar (API 31), unknown to the API 29 framework-res that aapt reads


def add_lstar(r_java):
    """Puts android:lStar, dropped for aapt, back into ColorStateListItem: androidx.core reads its index."""
    def rewrite(text):
        m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', text)
        if not m:
            return text
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        names = dict((int(i), n) for n, i in re.findall(r'int ColorStateListItem_(\w+) = (\d+);', text))
        entries = sorted([(v, names[i]) for i, v in enumerate(ids)] + [(ANDROID_LSTAR, 'android_lStar')])
        constants = ''.join('\n        public static final int ColorStateListItem_%s = %d;' % (n, i) for i, (_, n) in enumerate(entries))
        text = re.sub(r'\n\s*public static final int ColorStateListItem_\w+ = \d+;', '', text)
        array = 'int[] ColorStateListItem = {%s};' % ', '.join('0x%08x' % v for v, _ in entries)
        return re.sub(r'int\[\] ColorStateListItem = \{[^}]*\};', lambda _: array + constants, text)
    edit(r_java, rewrite)


def library_package(folder):
    r_txt = os.path.join(folder, 'R.txt')
    if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
        return None
    with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    # kapt sees target/classes too: classes of an earlier build would stop Dagger from generating them again
    shutil.rmtree(os.path.join(classes, 'com', 'telvinor'), ignore_errors=True)
    main_aars = unpack('main', classes)
    unpack('test', test_classes)
    packages = sorted({p for p in map(library_package, main_aars) if p} | set(PROJECT_PACKAGES))
    resource_dirs = [d for d in (os.path.join(f, 'res') for f in main_aars) if os.path.isdir(d)]
    manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(TARGET, 'resources.ap_')
    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(r_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
               '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for d in resource_dirs:
        command += ['-S', d]
    command += ['-I', FRAMEWORK, '-J', r_dir, '-F', apk, '--extra-packages', ':'.join(packages)]
    subprocess.run(command, check=True)
    for r_java in glob.glob(os.path.join(r_dir, '**', 'R.java'), recursive=True):
        add_lstar(r_java)
    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                'android_custom_package=com.telvinor.android\n')


if __name__ == '__main__':
    main()
